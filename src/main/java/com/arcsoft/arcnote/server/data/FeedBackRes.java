/*
 * Response with no extra fields beyond the code from CommonRes.
 */
package com.arcsoft.arcnote.server.data;

public class FeedBackRes extends CommonRes{
}

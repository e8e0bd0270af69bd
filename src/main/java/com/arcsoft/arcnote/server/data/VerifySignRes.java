/*
 * Response with no extra fields; only the inherited code applies.
 */
package com.arcsoft.arcnote.server.data;

public class VerifySignRes extends CommonRes {
}

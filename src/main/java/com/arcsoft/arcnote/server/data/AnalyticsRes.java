/*
 * Response type that adds nothing to CommonRes; its code comes from the inherited field.
 */
package com.arcsoft.arcnote.server.data;

public class AnalyticsRes extends CommonRes {
}

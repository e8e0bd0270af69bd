/*
 * Response that adds no fields; only the inherited result code applies.
 */
package com.arcsoft.arcnote.server.data;

public class ClientForgetPasswordRes extends CommonRes {
}

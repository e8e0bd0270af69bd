/*
 * Response with no fields of its own beyond the inherited code.
 */
package com.arcsoft.arcnote.server.data;

public class UpdatePasswordRes extends CommonRes{
}

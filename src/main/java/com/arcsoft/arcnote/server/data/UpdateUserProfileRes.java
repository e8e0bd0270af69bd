/*
 * Response that relies solely on the inherited CommonRes code.
 */
package com.arcsoft.arcnote.server.data;

public class UpdateUserProfileRes extends CommonRes {
}

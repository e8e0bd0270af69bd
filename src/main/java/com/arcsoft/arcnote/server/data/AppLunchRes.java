/*
 * Response that only carries the code string inherited from CodeRes.
 */
package com.arcsoft.arcnote.server.data;

public class AppLunchRes extends CodeRes {
}

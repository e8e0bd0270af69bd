/*
 * Empty base type shared by the request classes; it defines no members.
 */
package com.arcsoft.arcnote.server.data;

public class CommonParam {
}

/*
 * Response whose only content is the code string inherited from CodeRes.
 */
package com.arcsoft.arcnote.server.data;

public class NoteTrackRes extends CodeRes {
}

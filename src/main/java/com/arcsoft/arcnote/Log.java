package com.arcsoft.arcnote;

// the same log for the note screens, which use it without an import
public class Log extends com.arcsoft.gallery.common.Log {
}

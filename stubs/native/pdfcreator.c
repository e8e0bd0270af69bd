/*
 * Stand-in for the native PDF engine behind evmetia.pdfcreator (the maker's library can't be had
 * here). It implements every native_* method of Document, Page, PageObject, Text, Font, Image,
 * Paths, Annotation and PDFCreatorEngine over libhpdf (Haru). Handles are indexes into a table,
 * not pointers. Sizes and positions are pixels at the document's dpi, from the page's top left;
 * they become PDF points when an object is drawn on a page. Results go back into the Integer,
 * MPoint and MRect objects the Java side passes in. Image formats are taken from the data
 * (JPEG or PNG).
 */
#include <jni.h>
#include <hpdf.h>
#include <iconv.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

enum { K_FREE, K_DOC, K_PAGE, K_TEXT, K_FONT, K_IMAGE, K_PATHS, K_ANNOT };

#define TYPE_TEXT 0x1010
#define TYPE_IMAGE 0x1011
#define TYPE_UNKNOWN 0x10FF
#define ERR_PARAM 1
#define ERR_STATE 2
#define ERR_IO 4
#define MAX_HANDLES 4096
#define MAX_FONTS 8

typedef struct { int kind; void *p; } Slot;
static Slot g_slots[MAX_HANDLES];

static int put(int kind, void *p) {
	for (int i = 1; i < MAX_HANDLES; i++) {
		if (g_slots[i].kind == K_FREE) {
			g_slots[i].kind = kind;
			g_slots[i].p = p;
			return i;
		}
	}
	return 0;
}

static void *get(int h, int kind) {
	if (h <= 0 || h >= MAX_HANDLES || g_slots[h].kind != kind) return NULL;
	return g_slots[h].p;
}

/* ---- Java helpers ---- */

static int int_of(JNIEnv *env, jobject o) {
	jclass c = (*env)->GetObjectClass(env, o);
	jclass ci = (*env)->FindClass(env, "java/lang/Integer");
	jclass cf = (*env)->FindClass(env, "java/lang/Float");
	jclass cb = (*env)->FindClass(env, "java/lang/Boolean");
	if ((*env)->IsAssignableFrom(env, c, ci))
		return (*env)->GetIntField(env, o, (*env)->GetFieldID(env, ci, "value", "I"));
	if ((*env)->IsAssignableFrom(env, c, cf))
		return (int)(*env)->GetFloatField(env, o, (*env)->GetFieldID(env, cf, "value", "F"));
	if ((*env)->IsAssignableFrom(env, c, cb))
		return (*env)->GetBooleanField(env, o, (*env)->GetFieldID(env, cb, "value", "Z"));
	return 0;
}

/* writes into an Integer (or Float) the Java side passed */
static void set_int(JNIEnv *env, jobject o, int v) {
	if (o == NULL) return;
	jclass c = (*env)->GetObjectClass(env, o);
	jclass cf = (*env)->FindClass(env, "java/lang/Float");
	if ((*env)->IsAssignableFrom(env, c, cf))
		(*env)->SetFloatField(env, o, (*env)->GetFieldID(env, cf, "value", "F"), (float)v);
	else
		(*env)->SetIntField(env, o, (*env)->GetFieldID(env, c, "value", "I"), v);
}

static int field(JNIEnv *env, jobject o, const char *name) {
	return (*env)->GetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I"));
}

static void set_field(JNIEnv *env, jobject o, const char *name, int v) {
	(*env)->SetIntField(env, o, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, o), name, "I"), v);
}

static void set_rect(JNIEnv *env, jobject r, int l, int t, int rr, int b) {
	set_field(env, r, "left", l);
	set_field(env, r, "top", t);
	set_field(env, r, "right", rr);
	set_field(env, r, "bottom", b);
}

static char *utf(JNIEnv *env, jobject s) {
	if (s == NULL) return NULL;
	const char *c = (*env)->GetStringUTFChars(env, (jstring)s, NULL);
	char *copy = strdup(c);
	(*env)->ReleaseStringUTFChars(env, (jstring)s, c);
	return copy;
}

/* the bytes of a file, or of an MStream */
static unsigned char *read_source(JNIEnv *env, int source, jobject o, int *size) {
	if (o == NULL) return NULL;
	if (source == 1) {
		char *path = utf(env, o);
		FILE *f = fopen(path, "rb");
		free(path);
		if (!f) return NULL;
		fseek(f, 0, SEEK_END);
		long n = ftell(f);
		fseek(f, 0, SEEK_SET);
		unsigned char *buf = malloc(n > 0 ? n : 1);
		*size = (int)fread(buf, 1, n, f);
		fclose(f);
		return buf;
	}
	jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), "toByteArray", "()[B");
	jbyteArray a = (jbyteArray)(*env)->CallObjectMethod(env, o, m);
	*size = (*env)->GetArrayLength(env, a);
	unsigned char *buf = malloc(*size > 0 ? *size : 1);
	(*env)->GetByteArrayRegion(env, a, 0, *size, (jbyte *)buf);
	return buf;
}

/* ---- objects ---- */

typedef struct {
	HPDF_Doc pdf;
	int dpix, dpiy;
	int source;       /* 1 file, 2 MStream */
	char *file;
	jobject stream;   /* global reference */
	int *pages;       /* page handles in order */
	int npages;
	int step, steps, saved;
	/* PDFCreatorEngine: the picture being added in steps */
	int img_step, img_steps, img_page;
	unsigned char *img_data;
	int img_size;
	HPDF_Image img;
	int img_rect[4];
} Doc;

typedef struct {
	int doc;
	HPDF_Page page;
	int width, height; /* pixels */
	int pending;       /* object added in steps */
	int step, steps;
} Page;

typedef struct {
	int kind;
	int x, y, w, h, has_size;
} Geom;

typedef struct {
	int id;          /* built-in id, 0 for a TrueType file */
	char *ttf;
	int style;
} Font;

typedef struct {
	Geom g;
	float size;
	int char_space, word_space, line_space, word_wrap, wrap_width;
	int stroke, fill, align;
	int clip[4], has_clip;
	jchar *text;
	int len;
	int fonts[MAX_FONTS], nfonts;
	int nlines, *start, *end;
	float *width;
} Text;

typedef struct {
	Geom g;
	unsigned char *data;
	int size, png, iw, ih;
} Image;

typedef struct {
	Geom g;
	int r, gr, b, width;
	int *pts;   /* x, y, move flag */
	int npts;
} Paths;

typedef struct {
	Geom g;
	char *uri;
} Annot;

static Geom *geom(int h) {
	if (h <= 0 || h >= MAX_HANDLES) return NULL;
	int k = g_slots[h].kind;
	return (k == K_TEXT || k == K_IMAGE || k == K_PATHS || k == K_ANNOT) ? (Geom *)g_slots[h].p : NULL;
}

/* ---- fonts ---- */

typedef struct { int id; const char *name; int family; } FontInfo;
enum { F_BASE, F_SYMBOL, F_CNS, F_CNT, F_JP, F_KR };
static const FontInfo FONTS[] = {
	{8193, "Courier", F_BASE}, {8201, "Times-Roman", F_BASE}, {8197, "Helvetica", F_BASE},
	{8205, "Symbol", F_SYMBOL}, {8206, "ZapfDingbats", F_SYMBOL}, {8449, "MingLiU", F_CNT},
	{8464, "SimSun", F_CNS}, {8468, "SimHei", F_CNS}, {8488, "BatangChe", F_KR},
	{8480, "DotumChe", F_KR}, {8492, "Batang", F_KR}, {8484, "Dotum", F_KR},
	{8512, "MS-Gothic", F_JP}, {8520, "MS-Mincyo", F_JP}, {8516, "MS-PGothic", F_JP},
	{8524, "MS-PMincyo", F_JP}, {0, NULL, 0}
};

static const FontInfo *font_info(int id) {
	for (int i = 0; FONTS[i].name; i++)
		if (FONTS[i].id == id) return &FONTS[i];
	return NULL;
}

static const char *family_encoding(int family) {
	switch (family) {
	case F_BASE: return "WinAnsiEncoding";
	case F_CNS: return "GBK-EUC-H";
	case F_CNT: return "ETen-B5-H";
	case F_JP: return "90ms-RKSJ-H";
	case F_KR: return "KSCms-UHC-H";
	default: return NULL;
	}
}

static const char *family_charset(int family) {
	switch (family) {
	case F_CNS: return "GBK";
	case F_CNT: return "BIG5";
	case F_JP: return "CP932";
	case F_KR: return "CP949";
	default: return NULL;
	}
}

/* encodes one UTF-16 char for the font; returns the byte count, 0 when the font lacks it */
static int encode(Font *f, jchar c, char *out) {
	if (f->ttf) {
		if (c < 0x80) { out[0] = (char)c; return 1; }
		if (c < 0x800) { out[0] = (char)(0xC0 | (c >> 6)); out[1] = (char)(0x80 | (c & 0x3F)); return 2; }
		out[0] = (char)(0xE0 | (c >> 12)); out[1] = (char)(0x80 | ((c >> 6) & 0x3F));
		out[2] = (char)(0x80 | (c & 0x3F));
		return 3;
	}
	const FontInfo *info = font_info(f->id);
	if (info->family == F_BASE || info->family == F_SYMBOL) {
		if (c >= 0x100) return 0;
		out[0] = (char)c;
		return 1;
	}
	char in[4];
	in[0] = (char)(c & 0xFF);
	in[1] = (char)(c >> 8);
	iconv_t cd = iconv_open(family_charset(info->family), "UTF-16LE");
	char *ip = in, *op = out;
	size_t il = 2, ol = 4;
	size_t r = iconv(cd, &ip, &il, &op, &ol);
	iconv_close(cd);
	return r == (size_t)-1 ? 0 : (int)(4 - ol);
}

/* the font loaded into a document, in its style */
static HPDF_Font load_font(HPDF_Doc pdf, Font *f) {
	static const char *BOLD[][4] = {
		{"Courier", "Courier-Bold", "Courier-Oblique", "Courier-BoldOblique"},
		{"Times-Roman", "Times-Bold", "Times-Italic", "Times-BoldItalic"},
		{"Helvetica", "Helvetica-Bold", "Helvetica-Oblique", "Helvetica-BoldOblique"}};
	char name[64];
	const char *encoding;
	if (f->ttf) {
		HPDF_Font font;
		HPDF_UseUTFEncodings(pdf);
		HPDF_ResetError(pdf);
		const char *loaded = HPDF_LoadTTFontFromFile(pdf, f->ttf, HPDF_TRUE);
		font = loaded ? HPDF_GetFont(pdf, loaded, "UTF-8") : NULL;
		HPDF_ResetError(pdf);
		return font;
	}
	const FontInfo *info = font_info(f->id);
	int style = f->style & 3;
	HPDF_Font font;
	snprintf(name, sizeof name, "%s", info->name);
	switch (info->family) {
	case F_BASE:
		for (int i = 0; i < 3; i++)
			if (strcmp(BOLD[i][0], info->name) == 0) snprintf(name, sizeof name, "%s", BOLD[i][style]);
		break;
	case F_CNS: HPDF_UseCNSFonts(pdf); HPDF_ResetError(pdf); HPDF_UseCNSEncodings(pdf); break;
	case F_CNT: HPDF_UseCNTFonts(pdf); HPDF_ResetError(pdf); HPDF_UseCNTEncodings(pdf); break;
	case F_JP: HPDF_UseJPFonts(pdf); HPDF_ResetError(pdf); HPDF_UseJPEncodings(pdf); break;
	case F_KR: HPDF_UseKRFonts(pdf); HPDF_ResetError(pdf); HPDF_UseKREncodings(pdf); break;
	}
	/* registering a family again is refused; the document must not keep that error */
	HPDF_ResetError(pdf);
	if (info->family >= F_CNS && style)
		snprintf(name, sizeof name, "%s,%s", info->name, style == 3 ? "BoldItalic" : style == 1 ? "Bold" : "Italic");
	encoding = family_encoding(info->family);
	font = HPDF_GetFont(pdf, name, encoding);
	HPDF_ResetError(pdf);
	return font;
}

/* fonts are measured in a document of their own */
static HPDF_Doc g_measure = NULL;

static float char_width(Text *t, jchar c, int *font_index) {
	char buf[4];
	int n = 0, fi = 0;
	for (int i = 0; i < t->nfonts; i++) {
		Font *f = get(t->fonts[i], K_FONT);
		if (f && (n = encode(f, c, buf)) > 0) { fi = i; break; }
	}
	*font_index = fi;
	Font *f = t->nfonts ? get(t->fonts[fi], K_FONT) : NULL;
	if (!f || n == 0) return t->size * 0.5f;
	if (!g_measure) g_measure = HPDF_New(NULL, NULL);
	HPDF_Font font = load_font(g_measure, f);
	if (!font) return t->size * 0.5f;
	HPDF_TextWidth w = HPDF_Font_TextWidth(font, (HPDF_BYTE *)buf, n);
	return w.width * t->size / 1000.0f;
}

static int is_wide(jchar c) {
	return c >= 0x2E80;
}

/* breaks the text into lines at new lines and, with word wrap, where a line would pass the
 * wrap width: after its last space or next to a wide (CJK) character, else before the character */
static void layout(Text *t) {
	free(t->start); free(t->end); free(t->width);
	t->start = malloc(sizeof(int) * (t->len + 1));
	t->end = malloc(sizeof(int) * (t->len + 1));
	t->width = malloc(sizeof(float) * (t->len + 1));
	t->nlines = 0;
	int begin = 0, brk = -1, fi;
	float w = 0, w_at_brk = 0;
	for (int i = 0; i <= t->len; i++) {
		if (i == t->len || t->text[i] == '\n') {
			if (i < t->len || i > begin || t->nlines == 0) {
				t->start[t->nlines] = begin;
				t->end[t->nlines] = i == t->len ? i : i + 1;
				t->width[t->nlines++] = w;
			}
			begin = i + 1; brk = -1; w = 0;
			continue;
		}
		jchar c = t->text[i];
		float cw = char_width(t, c, &fi) + t->char_space + (c == ' ' ? t->word_space : 0);
		if (is_wide(c) && i > begin) { brk = i; w_at_brk = w; }
		if (t->word_wrap && t->wrap_width > 0 && w + cw > t->wrap_width && i > begin && c != ' ') {
			int cut = brk > begin ? brk : i;
			t->start[t->nlines] = begin;
			t->end[t->nlines] = cut;
			t->width[t->nlines++] = brk > begin ? w_at_brk : w;
			w = 0;
			for (int j = cut; j < i; j++)
				w += char_width(t, t->text[j], &fi) + t->char_space + (t->text[j] == ' ' ? t->word_space : 0);
			begin = cut; brk = -1;
		}
		w += cw;
		if (c == ' ') { brk = i + 1; w_at_brk = w - cw; }
		else if (is_wide(c)) { brk = i + 1; w_at_brk = w; }
	}
}

static float line_height(Text *t) {
	return t->size + t->line_space;
}

static void text_size(Text *t, int *w, int *h) {
	if (t->g.has_size) { *w = t->g.w; *h = t->g.h; return; }
	float mw = 0;
	for (int i = 0; i < t->nlines; i++) if (t->width[i] > mw) mw = t->width[i];
	*w = (int)(mw + 0.5f);
	*h = t->nlines ? (int)(t->nlines * line_height(t) - t->line_space + 0.5f) : 0;
}

/* the width of the block the lines align in */
static int block_width(Text *t) {
	int w, h;
	text_size(t, &w, &h);
	return t->wrap_width > 0 && t->word_wrap ? t->wrap_width : w;
}

/* a justified line but the last is spread to the block's width: the space its spaces, or else
 * its characters, add to reach it */
static int justified(Text *t, int i, float *word_extra, float *char_extra) {
	*word_extra = *char_extra = 0;
	if (t->align != 3 || i >= t->nlines - 1) return 0;
	int last = t->end[i];
	while (last > t->start[i] && (t->text[last - 1] == ' ' || t->text[last - 1] == '\n')) last--;
	int spaces = 0;
	for (int j = t->start[i]; j < last; j++) spaces += t->text[j] == ' ';
	float gap = block_width(t) - t->width[i];
	if (spaces > 0) *word_extra = gap / spaces;
	else if (last - t->start[i] > 1) *char_extra = gap / (last - t->start[i] - 1);
	return 1;
}

static float line_width(Text *t, int i) {
	float we, ce;
	return justified(t, i, &we, &ce) ? block_width(t) : t->width[i];
}

static float line_left(Text *t, int i) {
	int box = block_width(t);
	switch (t->align) {
	case 1: return t->g.x + box - t->width[i];
	case 2: return t->g.x + (box - t->width[i]) / 2;
	default: return t->g.x;
	}
}

/* ---- drawing ---- */

static float ptx(Doc *d, float px) { return px * 72.0f / d->dpix; }
static float pty(Doc *d, float px) { return px * 72.0f / d->dpiy; }

static void rgb(HPDF_Page page, int color, int stroke) {
	float r = ((color >> 16) & 0xFF) / 255.0f, g = ((color >> 8) & 0xFF) / 255.0f, b = (color & 0xFF) / 255.0f;
	if (stroke) HPDF_Page_SetRGBStroke(page, r, g, b);
	else HPDF_Page_SetRGBFill(page, r, g, b);
}

static unsigned char *image_size(unsigned char *d, int n, int *png, int *w, int *h) {
	if (n > 24 && memcmp(d, "\x89PNG", 4) == 0) {
		*png = 1;
		*w = (d[16] << 24) | (d[17] << 16) | (d[18] << 8) | d[19];
		*h = (d[20] << 24) | (d[21] << 16) | (d[22] << 8) | d[23];
		return d;
	}
	if (n > 4 && d[0] == 0xFF && d[1] == 0xD8) {
		*png = 0;
		for (int i = 2; i + 9 < n;) {
			if (d[i] != 0xFF) return NULL;
			int m = d[i + 1], len = (d[i + 2] << 8) | d[i + 3];
			if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
				*h = (d[i + 5] << 8) | d[i + 6];
				*w = (d[i + 7] << 8) | d[i + 8];
				return d;
			}
			i += 2 + len;
		}
	}
	return NULL;
}

static HPDF_Image load_image(HPDF_Doc pdf, unsigned char *data, int size, int png) {
	return png ? HPDF_LoadPngImageFromMem(pdf, data, size) : HPDF_LoadJpegImageFromMem(pdf, data, size);
}

static int draw_object(Page *p, int obj) {
	Doc *d = get(p->doc, K_DOC);
	if (!d) return ERR_STATE;
	HPDF_Page page = p->page;
	float H = HPDF_Page_GetHeight(page);
	switch (obj > 0 && obj < MAX_HANDLES ? g_slots[obj].kind : K_FREE) {
	case K_TEXT: {
		Text *t = g_slots[obj].p;
		if (t->has_clip) {
			HPDF_Page_GSave(page);
			HPDF_Page_Rectangle(page, ptx(d, t->clip[0]), H - pty(d, t->clip[3]),
					ptx(d, t->clip[2] - t->clip[0]), pty(d, t->clip[3] - t->clip[1]));
			HPDF_Page_Clip(page);
			HPDF_Page_EndPath(page);
		}
		for (int l = 0; l < t->nlines; l++) {
			float x = line_left(t, l), word_extra, char_extra;
			justified(t, l, &word_extra, &char_extra);
			float base = t->g.y + l * line_height(t) + t->size * 0.8f;
			int i = t->start[l];
			while (i < t->end[l]) {
				int fi, fj;
				char_width(t, t->text[i], &fi);
				char buf[4096];
				int n = 0, j = i;
				float w = 0;
				Font *f = get(t->fonts[fi], K_FONT);
				for (; j < t->end[l] && n < (int)sizeof buf - 4; j++) {
					float cw = char_width(t, t->text[j], &fj);
					if (fj != fi || t->text[j] == '\n') break;
					int k = f ? encode(f, t->text[j], buf + n) : 0;
					if (k == 0) { buf[n] = '?'; k = 1; }
					n += k;
					w += cw + t->char_space + char_extra + (t->text[j] == ' ' ? t->word_space + word_extra : 0);
				}
				if (j == i) { i++; continue; }
				buf[n] = 0;
				HPDF_Font font = f ? load_font(d->pdf, f) : NULL;
				if (font) {
					HPDF_Page_BeginText(page);
					HPDF_Page_SetFontAndSize(page, font, pty(d, t->size));
					HPDF_Page_SetCharSpace(page, ptx(d, t->char_space + char_extra));
					HPDF_Page_SetWordSpace(page, ptx(d, t->word_space + word_extra));
					rgb(page, t->fill, 0);
					rgb(page, t->stroke, 1);
					HPDF_Page_TextOut(page, ptx(d, x), H - pty(d, base), buf);
					HPDF_Page_EndText(page);
				}
				x += w;
				i = j;
			}
		}
		if (t->has_clip) HPDF_Page_GRestore(page);
		return 0;
	}
	case K_IMAGE: {
		Image *im = g_slots[obj].p;
		HPDF_Image image = load_image(d->pdf, im->data, im->size, im->png);
		if (!image) return ERR_IO;
		int w = im->g.has_size ? im->g.w : im->iw, h = im->g.has_size ? im->g.h : im->ih;
		HPDF_Page_DrawImage(page, image, ptx(d, im->g.x), H - pty(d, im->g.y + h), ptx(d, w), pty(d, h));
		return 0;
	}
	case K_PATHS: {
		Paths *ps = g_slots[obj].p;
		rgb(page, (ps->r << 16) | (ps->gr << 8) | ps->b, 1);
		HPDF_Page_SetLineWidth(page, ptx(d, ps->width));
		for (int i = 0; i < ps->npts; i++) {
			float x = ptx(d, ps->g.x + ps->pts[i * 3]), y = H - pty(d, ps->g.y + ps->pts[i * 3 + 1]);
			if (ps->pts[i * 3 + 2]) HPDF_Page_MoveTo(page, x, y);
			else HPDF_Page_LineTo(page, x, y);
		}
		if (ps->npts) HPDF_Page_Stroke(page);
		return 0;
	}
	case K_ANNOT: {
		Annot *a = g_slots[obj].p;
		HPDF_Rect r = { ptx(d, a->g.x), H - pty(d, a->g.y + a->g.h), ptx(d, a->g.x + a->g.w), H - pty(d, a->g.y) };
		HPDF_Annotation annot = HPDF_Page_CreateURILinkAnnot(page, r, a->uri);
		if (!annot) return ERR_STATE;
		HPDF_LinkAnnot_SetBorderStyle(annot, 0, 0, 0);
		return 0;
	}
	}
	return ERR_PARAM;
}

/* ---- documents ---- */

static jint doc_create(JNIEnv *env, jint dpix, jint dpiy, jint source, jobject o) {
	if (o == NULL || dpix <= 0 || dpiy <= 0) return 0;
	Doc *d = calloc(1, sizeof(Doc));
	d->pdf = HPDF_New(NULL, NULL);
	HPDF_SetCompressionMode(d->pdf, HPDF_COMP_ALL);
	d->dpix = dpix;
	d->dpiy = dpiy;
	d->source = source;
	if (source == 1) d->file = utf(env, o);
	else d->stream = (*env)->NewGlobalRef(env, o);
	d->pages = malloc(sizeof(int) * 16);
	return put(K_DOC, d);
}

static jint doc_destroy(JNIEnv *env, jint h) {
	Doc *d = get(h, K_DOC);
	if (!d) return ERR_PARAM;
	for (int i = 0; i < d->npages; i++) {
		free(g_slots[d->pages[i]].p);
		g_slots[d->pages[i]].kind = K_FREE;
	}
	HPDF_Free(d->pdf);
	if (d->stream) (*env)->DeleteGlobalRef(env, d->stream);
	free(d->file); free(d->pages); free(d->img_data); free(d);
	g_slots[h].kind = K_FREE;
	return 0;
}

static int new_page(Doc *d, int h, int index) {
	Page *p = calloc(1, sizeof(Page));
	p->doc = h;
	p->page = index < d->npages ? HPDF_InsertPage(d->pdf, ((Page *)g_slots[d->pages[index]].p)->page) : HPDF_AddPage(d->pdf);
	p->width = (int)(HPDF_Page_GetWidth(p->page) * d->dpix / 72.0f + 0.5f);
	p->height = (int)(HPDF_Page_GetHeight(p->page) * d->dpiy / 72.0f + 0.5f);
	int ph = put(K_PAGE, p);
	if (index > d->npages) index = d->npages;
	d->pages = realloc(d->pages, sizeof(int) * (d->npages + 1));
	memmove(d->pages + index + 1, d->pages + index, sizeof(int) * (d->npages - index));
	d->pages[index] = ph;
	d->npages++;
	return ph;
}

static int write_out(JNIEnv *env, Doc *d) {
	if (d->source == 1) return HPDF_SaveToFile(d->pdf, d->file) == HPDF_OK ? 0 : ERR_IO;
	if (HPDF_SaveToStream(d->pdf) != HPDF_OK) return ERR_IO;
	HPDF_ResetStream(d->pdf);
	jmethodID write = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, d->stream), "write", "([BII)V");
	HPDF_BYTE buf[8192];
	for (;;) {
		HPDF_UINT32 n = sizeof buf;
		HPDF_STATUS st = HPDF_ReadFromStream(d->pdf, buf, &n);
		if (n > 0) {
			jbyteArray a = (*env)->NewByteArray(env, n);
			(*env)->SetByteArrayRegion(env, a, 0, n, (jbyte *)buf);
			(*env)->CallVoidMethod(env, d->stream, write, a, 0, (jint)n);
			(*env)->DeleteLocalRef(env, a);
		}
		if (st != HPDF_OK) break;
	}
	return 0;
}

/* saving in steps: one a page, then the write */
static jint save_start(JNIEnv *env, jint h, jobject total) {
	Doc *d = get(h, K_DOC);
	if (!d) return ERR_PARAM;
	d->step = 0;
	d->steps = d->npages + 1;
	d->saved = 0;
	set_int(env, total, d->steps);
	return 0;
}

static jint save_dostep(JNIEnv *env, jint h) {
	Doc *d = get(h, K_DOC);
	if (!d || d->steps == 0 || d->step >= d->steps) return ERR_STATE;
	if (++d->step == d->steps) {
		d->saved = 1;
		return write_out(env, d);
	}
	return 0;
}

static jint save_end(JNIEnv *env, jint h) {
	Doc *d = get(h, K_DOC);
	if (!d || d->steps == 0) return ERR_STATE;
	int r = d->saved ? 0 : write_out(env, d);
	d->steps = d->step = 0;
	return r;
}

#define FN(cls, name) Java_evmetia_pdfcreator_##cls##_native_1##name

JNIEXPORT jint JNICALL FN(Document, Create)(JNIEnv *env, jobject self, jint dx, jint dy, jint src, jobject o) {
	return doc_create(env, dx, dy, src, o);
}
JNIEXPORT jint JNICALL FN(Document, Destroy)(JNIEnv *env, jobject self, jint h) { return doc_destroy(env, h); }
JNIEXPORT jint JNICALL FN(Document, GetPageNum)(JNIEnv *env, jobject self, jint h, jobject n) {
	Doc *d = get(h, K_DOC);
	if (!d) return ERR_PARAM;
	set_int(env, n, d->npages);
	return 0;
}
JNIEXPORT jint JNICALL FN(Document, AddPage)(JNIEnv *env, jobject self, jint h) {
	Doc *d = get(h, K_DOC);
	return d ? new_page(d, h, d->npages) : 0;
}
JNIEXPORT jint JNICALL FN(Document, InsertPage)(JNIEnv *env, jobject self, jint h, jint index) {
	Doc *d = get(h, K_DOC);
	return d && index >= 0 ? new_page(d, h, index) : 0;
}
JNIEXPORT jint JNICALL FN(Document, GetPage)(JNIEnv *env, jobject self, jint h, jint index) {
	Doc *d = get(h, K_DOC);
	return d && index >= 0 && index < d->npages ? d->pages[index] : 0;
}
JNIEXPORT jint JNICALL FN(Document, Save)(JNIEnv *env, jobject self, jint h) {
	Doc *d = get(h, K_DOC);
	return d ? write_out(env, d) : ERR_PARAM;
}
JNIEXPORT jint JNICALL FN(Document, SaveStart)(JNIEnv *env, jobject self, jint h, jobject t) { return save_start(env, h, t); }
JNIEXPORT jint JNICALL FN(Document, SaveDostep)(JNIEnv *env, jobject self, jint h) { return save_dostep(env, h); }
JNIEXPORT jint JNICALL FN(Document, SaveEnd)(JNIEnv *env, jobject self, jint h) { return save_end(env, h); }
JNIEXPORT jint JNICALL FN(Document, SetInfo)(JNIEnv *env, jobject self, jint h, jint type, jobject value) {
	static const HPDF_InfoType TYPES[] = { HPDF_INFO_AUTHOR, HPDF_INFO_CREATOR, HPDF_INFO_PRODUCER,
		HPDF_INFO_TITLE, HPDF_INFO_SUBJECT, HPDF_INFO_KEYWORDS };
	Doc *d = get(h, K_DOC);
	if (!d || type < 0 || type > 5 || value == NULL) return ERR_PARAM;
	char *v = utf(env, value);
	/* the text is UTF-8: libhpdf writes it as Unicode through its UTF-8 encoder */
	HPDF_UseUTFEncodings(d->pdf);
	HPDF_ResetError(d->pdf);
	HPDF_SetCurrentEncoder(d->pdf, "UTF-8");
	HPDF_STATUS st = HPDF_SetInfoAttr(d->pdf, TYPES[type], v);
	free(v);
	return st == HPDF_OK ? 0 : ERR_PARAM;
}

/* ---- pages ---- */

JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Page_native_1Page_1SetSize(JNIEnv *env, jobject self, jint h, jint w, jint hh) {
	Page *p = get(h, K_PAGE);
	Doc *d = p ? get(p->doc, K_DOC) : NULL;
	if (!d || w <= 0 || hh <= 0) return ERR_PARAM;
	p->width = w;
	p->height = hh;
	HPDF_Page_SetWidth(p->page, ptx(d, w));
	HPDF_Page_SetHeight(p->page, pty(d, hh));
	return 0;
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Page_native_1Page_1GetSize(JNIEnv *env, jobject self, jint h, jobject w, jobject hh) {
	Page *p = get(h, K_PAGE);
	if (!p) return ERR_PARAM;
	set_int(env, w, p->width);
	set_int(env, hh, p->height);
	return 0;
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Page_native_1Page_1AddObject(JNIEnv *env, jobject self, jint h, jint obj) {
	Page *p = get(h, K_PAGE);
	return p ? draw_object(p, obj) : ERR_PARAM;
}
/* an object in steps: one step draws it */
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Page_native_1Page_1AddObjectStart(JNIEnv *env, jobject self, jint h, jint obj, jobject total) {
	Page *p = get(h, K_PAGE);
	if (!p || !geom(obj)) return ERR_PARAM;
	p->pending = obj;
	p->step = 0;
	p->steps = 1;
	set_int(env, total, p->steps);
	return 0;
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Page_native_1Page_1AddObjectDostep(JNIEnv *env, jobject self, jint h) {
	Page *p = get(h, K_PAGE);
	if (!p || !p->pending || p->step >= p->steps) return ERR_STATE;
	p->step++;
	return draw_object(p, p->pending);
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Page_native_1Page_1AddObjectEnd(JNIEnv *env, jobject self, jint h) {
	Page *p = get(h, K_PAGE);
	if (!p || !p->pending) return ERR_STATE;
	int r = p->step < p->steps ? draw_object(p, p->pending) : 0;
	p->pending = 0;
	return r;
}

/* ---- page objects ---- */

static void bbox(int h, int *l, int *t, int *r, int *b) {
	Geom *g = geom(h);
	int w = g->w, hh = g->h;
	if (g->kind == K_TEXT) text_size((Text *)g, &w, &hh);
	else if (g->kind == K_IMAGE && !g->has_size) { w = ((Image *)g)->iw; hh = ((Image *)g)->ih; }
	else if (g->kind == K_PATHS && !g->has_size) {
		Paths *ps = (Paths *)g;
		int minx = 0, miny = 0, maxx = 0, maxy = 0;
		for (int i = 0; i < ps->npts; i++) {
			int x = ps->pts[i * 3], y = ps->pts[i * 3 + 1];
			if (i == 0 || x < minx) minx = x;
			if (i == 0 || y < miny) miny = y;
			if (i == 0 || x > maxx) maxx = x;
			if (i == 0 || y > maxy) maxy = y;
		}
		*l = g->x + minx; *t = g->y + miny; *r = g->x + maxx; *b = g->y + maxy;
		return;
	}
	*l = g->x; *t = g->y; *r = g->x + w; *b = g->y + hh;
}

#define PO(name) Java_evmetia_pdfcreator_PageObject_native_1PageObj_1##name
JNIEXPORT jint JNICALL PO(SetPosition)(JNIEnv *env, jobject self, jint h, jobject pt) {
	Geom *g = geom(h);
	if (!g || !pt) return ERR_PARAM;
	g->x = field(env, pt, "x");
	g->y = field(env, pt, "y");
	return 0;
}
JNIEXPORT jint JNICALL PO(GetPosition)(JNIEnv *env, jobject self, jint h, jobject pt) {
	Geom *g = geom(h);
	if (!g || !pt) return ERR_PARAM;
	set_field(env, pt, "x", g->x);
	set_field(env, pt, "y", g->y);
	return 0;
}
JNIEXPORT jint JNICALL PO(SetSize)(JNIEnv *env, jobject self, jint h, jint w, jint hh) {
	Geom *g = geom(h);
	if (!g || w < 0 || hh < 0) return ERR_PARAM;
	g->w = w;
	g->h = hh;
	g->has_size = 1;
	return 0;
}
JNIEXPORT jint JNICALL PO(GetSize)(JNIEnv *env, jobject self, jint h, jobject w, jobject hh) {
	if (!geom(h)) return ERR_PARAM;
	int l, t, r, b;
	bbox(h, &l, &t, &r, &b);
	set_int(env, w, r - l);
	set_int(env, hh, b - t);
	return 0;
}
JNIEXPORT jint JNICALL PO(GetBoundingBox)(JNIEnv *env, jobject self, jint h, jobject rc) {
	if (!geom(h) || !rc) return ERR_PARAM;
	int l, t, r, b;
	bbox(h, &l, &t, &r, &b);
	set_rect(env, rc, l, t, r, b);
	return 0;
}
JNIEXPORT jint JNICALL PO(GetType)(JNIEnv *env, jobject self, jint h, jobject type) {
	Geom *g = geom(h);
	if (!g) return ERR_PARAM;
	set_int(env, type, g->kind == K_TEXT ? TYPE_TEXT : g->kind == K_IMAGE ? TYPE_IMAGE : TYPE_UNKNOWN);
	return 0;
}

/* ---- text ---- */

#define TX(name) Java_evmetia_pdfcreator_Text_native_1Text_1##name
JNIEXPORT jint JNICALL TX(Create)(JNIEnv *env, jobject self) {
	Text *t = calloc(1, sizeof(Text));
	t->g.kind = K_TEXT;
	t->size = 12;
	t->text = calloc(1, sizeof(jchar));
	layout(t);
	return put(K_TEXT, t);
}
JNIEXPORT jint JNICALL TX(Destroy)(JNIEnv *env, jobject self, jint h) {
	Text *t = get(h, K_TEXT);
	if (!t) return ERR_PARAM;
	free(t->text); free(t->start); free(t->end); free(t->width); free(t);
	g_slots[h].kind = K_FREE;
	return 0;
}
JNIEXPORT jint JNICALL TX(SetProp)(JNIEnv *env, jobject self, jint h, jint id, jobject v) {
	Text *t = get(h, K_TEXT);
	if (!t || !v) return ERR_PARAM;
	if (id == 0x100A) {
		t->clip[0] = field(env, v, "left"); t->clip[1] = field(env, v, "top");
		t->clip[2] = field(env, v, "right"); t->clip[3] = field(env, v, "bottom");
		t->has_clip = 1;
		return 0;
	}
	int n = int_of(env, v);
	switch (id) {
	case 0x1001:
		if (n <= 0) return ERR_PARAM;
		t->size = (float)n;
		break;
	case 0x1002: t->char_space = n; break;
	case 0x1003: t->word_space = n; break;
	case 0x1004: t->line_space = n; break;
	case 0x1005: t->word_wrap = n != 0; break;
	case 0x1006: t->wrap_width = n; break;
	case 0x1007: t->stroke = n; break;
	case 0x1008: t->fill = n; break;
	case 0x1009:
		if (n < 0 || n > 3) return ERR_PARAM;
		t->align = n;
		break;
	default: return ERR_PARAM;
	}
	layout(t);
	return 0;
}
JNIEXPORT jint JNICALL TX(GetProp)(JNIEnv *env, jobject self, jint h, jint id, jobject v) {
	Text *t = get(h, K_TEXT);
	if (!t || !v) return ERR_PARAM;
	int n;
	switch (id) {
	case 0x1001: n = (int)t->size; break;
	case 0x1002: n = t->char_space; break;
	case 0x1003: n = t->word_space; break;
	case 0x1004: n = t->line_space; break;
	case 0x1005: n = t->word_wrap; break;
	case 0x1006: n = t->wrap_width; break;
	case 0x1007: n = t->stroke; break;
	case 0x1008: n = t->fill; break;
	case 0x1009: n = t->align; break;
	case 0x100A:
		set_rect(env, v, t->clip[0], t->clip[1], t->clip[2], t->clip[3]);
		return 0;
	default: return ERR_PARAM;
	}
	set_int(env, v, n);
	return 0;
}
JNIEXPORT jint JNICALL TX(SetText)(JNIEnv *env, jobject self, jint h, jobject s) {
	Text *t = get(h, K_TEXT);
	if (!t || !s) return ERR_PARAM;
	free(t->text);
	t->len = (*env)->GetStringLength(env, (jstring)s);
	t->text = malloc(sizeof(jchar) * (t->len + 1));
	(*env)->GetStringRegion(env, (jstring)s, 0, t->len, t->text);
	layout(t);
	return 0;
}
JNIEXPORT jstring JNICALL TX(GetText)(JNIEnv *env, jobject self, jint h) {
	Text *t = get(h, K_TEXT);
	return t ? (*env)->NewString(env, t->text, t->len) : NULL;
}
JNIEXPORT jint JNICALL TX(GetLineCount)(JNIEnv *env, jobject self, jint h, jobject n) {
	Text *t = get(h, K_TEXT);
	if (!t) return ERR_PARAM;
	set_int(env, n, t->nlines);
	return 0;
}
/* the first character of lineBegin and the end (exclusive) of lineEnd */
JNIEXPORT jint JNICALL TX(GetLineCharPos)(JNIEnv *env, jobject self, jint h, jint lb, jint le, jobject min, jobject max) {
	Text *t = get(h, K_TEXT);
	if (!t || lb < 0 || le < lb || le >= t->nlines) return ERR_PARAM;
	set_int(env, min, t->start[lb]);
	set_int(env, max, t->end[le]);
	return 0;
}
JNIEXPORT jint JNICALL TX(GetLineBound)(JNIEnv *env, jobject self, jint h, jint lb, jint le, jobject rc) {
	Text *t = get(h, K_TEXT);
	if (!t || lb < 0 || le < lb || le >= t->nlines || !rc) return ERR_PARAM;
	float l = 1e9f, r = -1e9f;
	for (int i = lb; i <= le; i++) {
		float x = line_left(t, i), right = x + line_width(t, i);
		if (x < l) l = x;
		if (right > r) r = right;
	}
	set_rect(env, rc, (int)l, (int)(t->g.y + lb * line_height(t)), (int)(r + 0.5f),
			(int)(t->g.y + le * line_height(t) + t->size + 0.5f));
	return 0;
}
/* the first and last lines that reach into the band from y = begin to y = end */
JNIEXPORT jint JNICALL TX(GetLineBoundedByPosY)(JNIEnv *env, jobject self, jint h, jint begin, jint end, jobject lb, jobject le) {
	Text *t = get(h, K_TEXT);
	if (!t || end < begin) return ERR_PARAM;
	int first = -1, last = -1;
	for (int i = 0; i < t->nlines; i++) {
		float top = t->g.y + i * line_height(t), bottom = top + t->size;
		if (bottom > begin && top < end) {
			if (first < 0) first = i;
			last = i;
		}
	}
	set_int(env, lb, first);
	set_int(env, le, last);
	return first < 0 ? ERR_STATE : 0;
}
JNIEXPORT jint JNICALL TX(SetFontList)(JNIEnv *env, jobject self, jint h, jintArray list) {
	Text *t = get(h, K_TEXT);
	if (!t || !list) return ERR_PARAM;
	int n = (*env)->GetArrayLength(env, list);
	if (n > MAX_FONTS) n = MAX_FONTS;
	(*env)->GetIntArrayRegion(env, list, 0, n, t->fonts);
	for (int i = 0; i < n; i++)
		if (!get(t->fonts[i], K_FONT)) return ERR_PARAM;
	t->nfonts = n;
	layout(t);
	return 0;
}

/* ---- fonts ---- */

JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Font_native_1Font_1CreateFromID(JNIEnv *env, jobject self, jint id) {
	if (!font_info(id)) return 0;
	Font *f = calloc(1, sizeof(Font));
	f->id = id;
	return put(K_FONT, f);
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Font_native_1Font_1CreateFromTtfFile(JNIEnv *env, jobject self, jobject file) {
	char *path = utf(env, file);
	FILE *fp = path ? fopen(path, "rb") : NULL;
	if (!fp) { free(path); return 0; }
	fclose(fp);
	Font *f = calloc(1, sizeof(Font));
	f->ttf = path;
	return put(K_FONT, f);
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Font_native_1Font_1Destroy(JNIEnv *env, jobject self, jint h) {
	Font *f = get(h, K_FONT);
	if (!f) return ERR_PARAM;
	free(f->ttf); free(f);
	g_slots[h].kind = K_FREE;
	return 0;
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Font_native_1Font_1SetStyle(JNIEnv *env, jobject self, jint h, jint style) {
	Font *f = get(h, K_FONT);
	if (!f || style < 0 || style > 3) return ERR_PARAM;
	f->style = style;
	return 0;
}

/* ---- images ---- */

static jint image_from(unsigned char *data, int size) {
	Image *im = calloc(1, sizeof(Image));
	if (!data || !image_size(data, size, &im->png, &im->iw, &im->ih)) { free(data); free(im); return 0; }
	im->g.kind = K_IMAGE;
	im->data = data;
	im->size = size;
	return put(K_IMAGE, im);
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Image_native_1Image_1Create(JNIEnv *env, jobject self, jint source, jint format, jobject o) {
	int size = 0;
	unsigned char *data = read_source(env, source, o, &size);
	return image_from(data, size);
}
/* the provider gives the picture's bytes once, and is told to release them */
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Image_native_1Image_1CreateCBK(JNIEnv *env, jobject self, jint format, jint id, jobject provider) {
	if (!provider) return 0;
	jclass c = (*env)->GetObjectClass(env, provider);
	jbyteArray a = (jbyteArray)(*env)->CallObjectMethod(env, provider, (*env)->GetMethodID(env, c, "getData", "(I)[B"), id);
	unsigned char *data = NULL;
	int size = 0;
	if (a) {
		size = (*env)->GetArrayLength(env, a);
		data = malloc(size > 0 ? size : 1);
		(*env)->GetByteArrayRegion(env, a, 0, size, (jbyte *)data);
	}
	(*env)->CallVoidMethod(env, provider, (*env)->GetMethodID(env, c, "releaseData", "(I)V"), id);
	return image_from(data, size);
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Image_native_1Image_1Destroy(JNIEnv *env, jobject self, jint h) {
	Image *im = get(h, K_IMAGE);
	if (!im) return ERR_PARAM;
	free(im->data); free(im);
	g_slots[h].kind = K_FREE;
	return 0;
}

/* ---- paths ---- */

#define PA(name) Java_evmetia_pdfcreator_Paths_native_1Paths_1##name
JNIEXPORT jint JNICALL PA(Create)(JNIEnv *env, jobject self) {
	Paths *p = calloc(1, sizeof(Paths));
	p->g.kind = K_PATHS;
	p->width = 1;
	return put(K_PATHS, p);
}
JNIEXPORT jint JNICALL PA(Destroy)(JNIEnv *env, jobject self, jint h) {
	Paths *p = get(h, K_PATHS);
	if (!p) return ERR_PARAM;
	free(p->pts); free(p);
	g_slots[h].kind = K_FREE;
	return 0;
}
JNIEXPORT jint JNICALL PA(SetStrokeColor)(JNIEnv *env, jobject self, jint h, jint r, jint g, jint b) {
	Paths *p = get(h, K_PATHS);
	if (!p || r < 0 || r > 255 || g < 0 || g > 255 || b < 0 || b > 255) return ERR_PARAM;
	p->r = r; p->gr = g; p->b = b;
	return 0;
}
JNIEXPORT jint JNICALL PA(SetStrokeWidth)(JNIEnv *env, jobject self, jint h, jint w) {
	Paths *p = get(h, K_PATHS);
	if (!p || w <= 0) return ERR_PARAM;
	p->width = w;
	return 0;
}
static jint add_point(jint h, jint x, jint y, int move) {
	Paths *p = get(h, K_PATHS);
	if (!p || (!move && p->npts == 0)) return p ? ERR_STATE : ERR_PARAM;
	p->pts = realloc(p->pts, sizeof(int) * 3 * (p->npts + 1));
	p->pts[p->npts * 3] = x;
	p->pts[p->npts * 3 + 1] = y;
	p->pts[p->npts * 3 + 2] = move;
	p->npts++;
	return 0;
}
JNIEXPORT jint JNICALL PA(MoveTo)(JNIEnv *env, jobject self, jint h, jint x, jint y) { return add_point(h, x, y, 1); }
JNIEXPORT jint JNICALL PA(LineTo)(JNIEnv *env, jobject self, jint h, jint x, jint y) { return add_point(h, x, y, 0); }

/* ---- annotations ---- */

JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Annotation_native_1Annot_1CreateUriLink(JNIEnv *env, jobject self, jobject uri) {
	if (!uri) return 0;
	Annot *a = calloc(1, sizeof(Annot));
	a->g.kind = K_ANNOT;
	a->uri = utf(env, uri);
	return put(K_ANNOT, a);
}
JNIEXPORT jint JNICALL Java_evmetia_pdfcreator_Annotation_native_1Annot_1Destroy(JNIEnv *env, jobject self, jint h) {
	Annot *a = get(h, K_ANNOT);
	if (!a) return ERR_PARAM;
	free(a->uri); free(a);
	g_slots[h].kind = K_FREE;
	return 0;
}

/* ---- pictures to pages ---- */

JNIEXPORT jint JNICALL FN(PDFCreatorEngine, Create)(JNIEnv *env, jobject self, jint dx, jint dy, jint src, jobject o) {
	return doc_create(env, dx, dy, src, o);
}
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, Destroy)(JNIEnv *env, jobject self, jint h) { return doc_destroy(env, h); }
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, SetPageNum)(JNIEnv *env, jobject self, jint h, jint n) {
	Doc *d = get(h, K_DOC);
	if (!d || n < d->npages) return ERR_PARAM;
	while (d->npages < n) new_page(d, h, d->npages);
	return 0;
}
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, SetPageSize)(JNIEnv *env, jobject self, jint h, jint index, jint w, jint hh) {
	Doc *d = get(h, K_DOC);
	if (!d || index < 0 || index >= d->npages) return ERR_PARAM;
	return Java_evmetia_pdfcreator_Page_native_1Page_1SetSize(env, self, d->pages[index], w, hh);
}
/* a picture in two steps: load it into the document, then draw it in the rect */
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, AddImageStart)(JNIEnv *env, jobject self, jint h, jint src, jint format,
		jobject o, jint index, jobject rect, jobject total) {
	Doc *d = get(h, K_DOC);
	if (!d || index < 0 || index >= d->npages || !rect) return ERR_PARAM;
	free(d->img_data);
	d->img_data = read_source(env, src, o, &d->img_size);
	if (!d->img_data) return ERR_IO;
	d->img_page = d->pages[index];
	d->img_rect[0] = field(env, rect, "left");
	d->img_rect[1] = field(env, rect, "top");
	d->img_rect[2] = field(env, rect, "right");
	d->img_rect[3] = field(env, rect, "bottom");
	d->img = NULL;
	d->img_step = 0;
	d->img_steps = 2;
	set_int(env, total, d->img_steps);
	return 0;
}
static jint image_step(Doc *d) {
	int png, w, h;
	if (++d->img_step == 1) {
		if (!image_size(d->img_data, d->img_size, &png, &w, &h)) return ERR_IO;
		d->img = load_image(d->pdf, d->img_data, d->img_size, png);
		return d->img ? 0 : ERR_IO;
	}
	Page *p = get(d->img_page, K_PAGE);
	float H = HPDF_Page_GetHeight(p->page);
	HPDF_Page_DrawImage(p->page, d->img, ptx(d, d->img_rect[0]), H - pty(d, d->img_rect[3]),
			ptx(d, d->img_rect[2] - d->img_rect[0]), pty(d, d->img_rect[3] - d->img_rect[1]));
	return 0;
}
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, AddImageDostep)(JNIEnv *env, jobject self, jint h) {
	Doc *d = get(h, K_DOC);
	if (!d || d->img_steps == 0 || d->img_step >= d->img_steps) return ERR_STATE;
	return image_step(d);
}
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, AddImageEnd)(JNIEnv *env, jobject self, jint h) {
	Doc *d = get(h, K_DOC);
	if (!d || d->img_steps == 0) return ERR_STATE;
	int r = 0;
	while (r == 0 && d->img_step < d->img_steps) r = image_step(d);
	d->img_steps = d->img_step = 0;
	return r;
}
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, SaveStart)(JNIEnv *env, jobject self, jint h, jobject t) { return save_start(env, h, t); }
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, SaveDostep)(JNIEnv *env, jobject self, jint h) { return save_dostep(env, h); }
JNIEXPORT jint JNICALL FN(PDFCreatorEngine, SaveEnd)(JNIEnv *env, jobject self, jint h) { return save_end(env, h); }

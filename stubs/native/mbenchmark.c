/*
 * Stand-in for the native image benchmark behind evmetia.utils.MBenchmark (the maker's library
 * can't be had here). Each loop decodes the JPEG, scales it to the given size and encodes it at
 * the given quality with libjpeg, and writes one timing line to the log. Returns 0, 1 when the
 * JPEG can't be read or decoded, 2 when the log can't be written, 3 for bad settings.
 */
#include <jni.h>
#include <jpeglib.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

static double now_ms(void) {
	struct timespec ts;
	clock_gettime(CLOCK_MONOTONIC, &ts);
	return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

static unsigned char *read_file(const char *path, unsigned long *size) {
	FILE *f = fopen(path, "rb");
	if (!f) return NULL;
	fseek(f, 0, SEEK_END);
	long n = ftell(f);
	fseek(f, 0, SEEK_SET);
	unsigned char *buf = malloc(n > 0 ? n : 1);
	*size = fread(buf, 1, n, f);
	fclose(f);
	return buf;
}

/* RGB pixels of the JPEG, or NULL */
static unsigned char *decode(unsigned char *jpg, unsigned long size, int *w, int *h) {
	struct jpeg_decompress_struct cinfo;
	struct jpeg_error_mgr jerr;
	cinfo.err = jpeg_std_error(&jerr);
	jpeg_create_decompress(&cinfo);
	jpeg_mem_src(&cinfo, jpg, size);
	if (jpeg_read_header(&cinfo, TRUE) != JPEG_HEADER_OK) {
		jpeg_destroy_decompress(&cinfo);
		return NULL;
	}
	cinfo.out_color_space = JCS_RGB;
	jpeg_start_decompress(&cinfo);
	*w = cinfo.output_width;
	*h = cinfo.output_height;
	unsigned char *rgb = malloc((size_t)*w * *h * 3);
	while (cinfo.output_scanline < cinfo.output_height) {
		unsigned char *row = rgb + (size_t)cinfo.output_scanline * *w * 3;
		jpeg_read_scanlines(&cinfo, &row, 1);
	}
	jpeg_finish_decompress(&cinfo);
	jpeg_destroy_decompress(&cinfo);
	return rgb;
}

static unsigned char *scale(unsigned char *src, int sw, int sh, int dw, int dh) {
	unsigned char *dst = malloc((size_t)dw * dh * 3);
	for (int y = 0; y < dh; y++) {
		int sy = (int)((long)y * sh / dh);
		for (int x = 0; x < dw; x++) {
			int sx = (int)((long)x * sw / dw);
			memcpy(dst + ((size_t)y * dw + x) * 3, src + ((size_t)sy * sw + sx) * 3, 3);
		}
	}
	return dst;
}

static unsigned long encode(unsigned char *rgb, int w, int h, int quality) {
	struct jpeg_compress_struct cinfo;
	struct jpeg_error_mgr jerr;
	unsigned char *out = NULL;
	unsigned long size = 0;
	cinfo.err = jpeg_std_error(&jerr);
	jpeg_create_compress(&cinfo);
	jpeg_mem_dest(&cinfo, &out, &size);
	cinfo.image_width = w;
	cinfo.image_height = h;
	cinfo.input_components = 3;
	cinfo.in_color_space = JCS_RGB;
	jpeg_set_defaults(&cinfo);
	jpeg_set_quality(&cinfo, quality, TRUE);
	jpeg_start_compress(&cinfo, TRUE);
	while (cinfo.next_scanline < cinfo.image_height) {
		unsigned char *row = rgb + (size_t)cinfo.next_scanline * w * 3;
		jpeg_write_scanlines(&cinfo, &row, 1);
	}
	jpeg_finish_compress(&cinfo);
	jpeg_destroy_compress(&cinfo);
	free(out);
	return size;
}

JNIEXPORT jint JNICALL Java_evmetia_utils_MBenchmark_native_1Benchmark(JNIEnv *env, jobject self,
		jstring jsrc, jstring jfolder, jint quality, jint dw, jint dh, jint format, jstring jlog, jint loops) {
	if (!jsrc || !jlog || quality < 1 || quality > 100 || dw <= 0 || dh <= 0 || loops <= 0) return 3;
	const char *src = (*env)->GetStringUTFChars(env, jsrc, NULL);
	unsigned long size = 0;
	unsigned char *jpg = read_file(src, &size);
	(*env)->ReleaseStringUTFChars(env, jsrc, src);
	int w, h;
	unsigned char *probe = jpg && size > 2 && jpg[0] == 0xFF && jpg[1] == 0xD8 ? decode(jpg, size, &w, &h) : NULL;
	if (!probe) {
		free(jpg);
		return 1;
	}
	free(probe);
	const char *logpath = (*env)->GetStringUTFChars(env, jlog, NULL);
	FILE *log = fopen(logpath, "w");
	(*env)->ReleaseStringUTFChars(env, jlog, logpath);
	if (!log) {
		free(jpg);
		return 2;
	}
	for (int i = 0; i < loops; i++) {
		double t0 = now_ms();
		unsigned char *rgb = decode(jpg, size, &w, &h);
		double t1 = now_ms();
		unsigned char *scaled = scale(rgb, w, h, dw, dh);
		double t2 = now_ms();
		unsigned long out = encode(scaled, dw, dh, quality);
		double t3 = now_ms();
		fprintf(log, "loop %d: decode %dx%d %.3f ms, scale to %dx%d %.3f ms, encode q%d %lu bytes %.3f ms, total %.3f ms\n",
				i + 1, w, h, t1 - t0, dw, dh, t2 - t1, quality, out, t3 - t2, t3 - t0);
		free(rgb);
		free(scaled);
	}
	fclose(log);
	free(jpg);
	return 0;
}

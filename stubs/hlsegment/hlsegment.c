/*
 * Stand-in for libhlsegment, the native HLSeg engine that NativeSegment loads with
 * System.loadLibrary("hlsegment"). The engine can't be had: this JNI library hands the segmentation
 * on to Debian's friso (libfriso-dev, with the friso-dict lexicons) in its complex mode.
 * The segmenter mode, bOpt and the flags MAKE_DICT_PROP, MAKE_FORSEARCH, MAKE_DICT_USR_FIRST and
 * MAKE_SPLIT_ENG_NUM are taken and not used; every word gets flags 0.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <friso/friso.h>

#define MAKE_KEYWORD	0x01
#define MAKE_UUID	0x02
#define FRISO_DICT	"/usr/share/friso/dict/UTF-8/"

typedef struct {
	char word[__HITS_WORD_LENGTH__];
	int offset;	/* in Java chars */
	int chars;
	jboolean stop;
} word_t;

static friso_t friso = NULL;
static friso_config_t config = NULL;

static void release(void)
{
	if (friso != NULL) {
		friso_free(friso);	/* frees its dictionary too */
		friso_free_config(config);
		friso = NULL;
		config = NULL;
	}
}

static int readable(const char *path)
{
	FILE *fp = fopen(path, "r");
	if (fp == NULL)
		return 0;
	fclose(fp);
	return 1;
}

static void load_lex(friso_lex_t lex, const char *path)
{
	friso_dic_load(friso, config, lex, (fstring) path, config->max_len * 3);
}

/* Java chars in the first n bytes of modified UTF-8: the bytes that are not continuation bytes */
static int count_chars(const char *s, int n)
{
	int i, chars = 0;
	for (i = 0; i < n && s[i] != '\0'; i++) {
		if ((s[i] & 0xC0) != 0x80)
			chars++;
	}
	return chars;
}

JNIEXPORT jboolean JNICALL Java_com_dormelin_segment_NativeSegment_load(JNIEnv *env, jclass cls,
		jstring dictPath, jstring usrDictPath)
{
	const char *dir, *usr = NULL;
	char *data;
	int ok;

	release();
	if (dictPath == NULL)
		return JNI_FALSE;
	dir = (*env)->GetStringUTFChars(env, dictPath, NULL);
	data = malloc(strlen(dir) + sizeof("/HLSegData.dat"));
	sprintf(data, "%s/HLSegData.dat", dir);
	if (usrDictPath != NULL)
		usr = (*env)->GetStringUTFChars(env, usrDictPath, NULL);
	ok = readable(data) && (usr == NULL || readable(usr));
	if (ok) {
		friso = friso_new();
		friso->charset = FRISO_UTF8;
		config = friso_new_config();
		friso_set_mode(config, __FRISO_COMPLEX_MODE__);
		config->en_sseg = 0;
		friso->dic = friso_dic_new();
		/* friso takes a character it has no entry for as punctuation */
		load_lex(__LEX_CJK_WORDS__, FRISO_DICT "lex-chars.lex");
		load_lex(__LEX_STOPWORDS__, FRISO_DICT "lex-stopword.lex");
		load_lex(__LEX_CJK_WORDS__, data);
		if (usr != NULL)
			load_lex(__LEX_CJK_WORDS__, usr);
	}
	free(data);
	(*env)->ReleaseStringUTFChars(env, dictPath, dir);
	if (usr != NULL)
		(*env)->ReleaseStringUTFChars(env, usrDictPath, usr);
	return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL Java_com_dormelin_segment_NativeSegment_unload(JNIEnv *env, jclass cls)
{
	release();
}

static jobjectArray word_array(JNIEnv *env, word_t *words, int n)
{
	jclass cls = (*env)->FindClass(env, "com/dormelin/segment/SegmentWord");
	jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/String;IIZ)V");
	jobjectArray array = (*env)->NewObjectArray(env, n, cls, NULL);
	int i;
	for (i = 0; i < n; i++) {
		jstring word = (*env)->NewStringUTF(env, words[i].word);
		jobject obj = (*env)->NewObject(env, cls, init, word, words[i].offset, 0, words[i].stop);
		(*env)->SetObjectArrayElement(env, array, i, obj);
		(*env)->DeleteLocalRef(env, obj);
		(*env)->DeleteLocalRef(env, word);
	}
	return array;
}

static jobject segment_text(JNIEnv *env, const char *text, jint fFlag, jint maxwords, jint getWordFlag)
{
	friso_task_t task = friso_new_task();
	word_t *words = NULL, *keys = NULL;
	int n = 0, cap = 0, nkeys = 0, pos = 0, chars = 0, i, j;
	jobjectArray jwords = NULL, jkeys = NULL;
	jstring uuid = NULL;
	jclass cls;

	friso_set_text(task, (fstring) text);
	while (config->next_token(friso, config, task) != NULL) {
		friso_token_t token = task->token;
		if (n == cap) {
			cap = cap ? cap * 2 : 64;
			words = realloc(words, cap * sizeof(word_t));
		}
		chars += count_chars(text + pos, token->offset - pos);
		pos = token->offset;
		strcpy(words[n].word, token->word);
		words[n].offset = chars;
		words[n].chars = count_chars(token->word, __HITS_WORD_LENGTH__);
		words[n].stop = friso_dic_match(friso->dic, __LEX_STOPWORDS__, token->word) ? JNI_TRUE : JNI_FALSE;
		n++;
	}
	friso_free_task(task);

	if (getWordFlag != 0)
		jwords = word_array(env, words, n);
	if (fFlag & MAKE_KEYWORD) {
		keys = malloc((n ? n : 1) * sizeof(word_t));
		for (i = 0; i < n && (maxwords <= 0 || nkeys < maxwords); i++) {
			if (words[i].chars < 2 || words[i].stop)
				continue;
			for (j = 0; j < nkeys && strcmp(keys[j].word, words[i].word) != 0; j++)
				;
			if (j == nkeys)
				keys[nkeys++] = words[i];
		}
		jkeys = word_array(env, keys, nkeys);
		free(keys);
	}
	if (fFlag & MAKE_UUID) {
		unsigned long long hash = 0xcbf29ce484222325ULL;	/* 64-bit FNV-1a */
		char hex[17];
		const unsigned char *p;
		for (p = (const unsigned char *) text; *p != '\0'; p++) {
			hash ^= *p;
			hash *= 0x100000001b3ULL;
		}
		sprintf(hex, "%016llx", hash);
		uuid = (*env)->NewStringUTF(env, hex);
	}
	free(words);

	cls = (*env)->FindClass(env, "com/dormelin/segment/SegmentResult");
	return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>",
			"(Ljava/lang/String;[Lcom/dormelin/segment/SegmentWord;[Lcom/dormelin/segment/SegmentWord;)V"),
			uuid, jwords, jkeys);
}

JNIEXPORT jobject JNICALL Java_com_dormelin_segment_NativeSegment_segment__Ljava_lang_String_2IIII(JNIEnv *env,
		jclass cls, jstring strText, jint mode, jint fFlag, jint maxwords, jint getWordFlag)
{
	const char *text;
	jobject result;
	if (friso == NULL || strText == NULL)
		return NULL;
	text = (*env)->GetStringUTFChars(env, strText, NULL);
	result = segment_text(env, text, fFlag, maxwords, getWordFlag);
	(*env)->ReleaseStringUTFChars(env, strText, text);
	return result;
}

JNIEXPORT jlong JNICALL Java_com_dormelin_segment_NativeSegment_getSegHandle(JNIEnv *env, jclass cls,
		jstring strText, jint mode, jboolean bOpt, jint fFlag)
{
	const char *text;
	char *copy;
	if (friso == NULL || strText == NULL)
		return 0;
	text = (*env)->GetStringUTFChars(env, strText, NULL);
	copy = strdup(text);
	(*env)->ReleaseStringUTFChars(env, strText, text);
	return (jlong) (intptr_t) copy;
}

JNIEXPORT void JNICALL Java_com_dormelin_segment_NativeSegment_closeSegHandle(JNIEnv *env, jclass cls, jlong lHandle)
{
	free((char *) (intptr_t) lHandle);
}

JNIEXPORT jobject JNICALL Java_com_dormelin_segment_NativeSegment_segment__JIIII(JNIEnv *env, jclass cls,
		jlong lHandle, jint mode, jint fFlag, jint maxwords, jint getWordFlag)
{
	if (friso == NULL)
		return NULL;
	return segment_text(env, (const char *) (intptr_t) lHandle, fFlag, maxwords, getWordFlag);
}

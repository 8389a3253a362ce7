/* The app's native library: RestAdapter takes the API base URL from stringFromJNI(). The URL comes from the
 * GARBETIX_API_URL setting (an environment variable), which points at the stand-in API server on this machine. */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL Java_com_garbetix_api_RestAdapter_stringFromJNI(JNIEnv *env, jclass cls) {
    const char *url = getenv("GARBETIX_API_URL");
    return (*env)->NewStringUTF(env, url && *url ? url : "http://127.0.0.1:8080/");
}

/*
 * Stand-in for the product's native library DetectEarlierVersion (a Windows DLL that looks
 * in the Windows registry for an earlier installation). These machines have no registry:
 * DetectRegistry looks in the registry stand-in of SimpleRegistryManager, the folder tree
 * under the system property registry.root (else the folder "registry" in the working
 * directory), and answers 1 when it holds the key that an earlier installation leaves,
 * HKEY_LOCAL_MACHINE\SYSTEM\CurrentControlSet\Services\TelteDexListener, else 0.
 */
#include <jni.h>
#include <stdio.h>
#include <sys/stat.h>

#define LISTENER_KEY "/HKEY_LOCAL_MACHINE/SYSTEM/CurrentControlSet/Services/TelteDexListener"

JNIEXPORT jint JNICALL Java_com_teltedex_DetectEarlierVersion_DetectRegistry(JNIEnv *env, jobject obj)
{
	jclass clsSystem = (*env)->FindClass(env, "java/lang/System");
	jmethodID midGetProperty = (*env)->GetStaticMethodID(env, clsSystem, "getProperty",
		"(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
	jstring strRoot = (jstring)(*env)->CallStaticObjectMethod(env, clsSystem, midGetProperty,
		(*env)->NewStringUTF(env, "registry.root"), (*env)->NewStringUTF(env, "registry"));
	const char *szRoot = (*env)->GetStringUTFChars(env, strRoot, NULL);
	char szKeyPath[4096];
	struct stat statKey;

	snprintf(szKeyPath, sizeof szKeyPath, "%s%s", szRoot, LISTENER_KEY);
	(*env)->ReleaseStringUTFChars(env, strRoot, szRoot);
	if (stat(szKeyPath, &statKey) == 0 && S_ISDIR(statKey.st_mode))
	{
		return 1;
	}
	return 0;
}

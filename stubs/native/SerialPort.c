/*
 * Stand-in for the built-in serial thermal printer and its driver library libSerialPort.so,
 * the native side of com.dorvinix.SerialPort. Nothing here touches a real port: this file acts
 * as the printer on the line.
 *
 * Every frame written (WriteSerial) is appended as-is to the file named by the Java system
 * property "printer.out", so a run can see what was sent; with the property unset the frame goes
 * nowhere and the write still succeeds.
 *
 * Replies: each read answers with as many bytes as asked, up to REPLY_MAX, all zero; a longer read
 * comes back short, as from a printer that sent less. To JmPrinter a zero status byte has no error
 * bit set, and zero data bytes are values the printer does not hold.
 * GetUsbState answers 0x18, the bits UsbPrinter.IsPrinterReady wants for "ready".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

/* Any device name opens; all calls share this one descriptor. */
#define PRINTER_FD 3
/* Paper sensor bits 0x08 and 0x10 set: ready for UsbPrinter. */
#define USB_STATE_READY 0x18
/* The most bytes one read answers with. */
#define REPLY_MAX 16

static jlong read_timeout = 0;

/* The value of System.getProperty("printer.out"), or NULL when unset. */
static jstring printer_out(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "printer.out");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_OpenSerial(JNIEnv *env, jclass clazz,
        jstring DeviceName) {
    return PRINTER_FD;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_CloseSerial(JNIEnv *env, jobject thiz,
        jint Dev_fd) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_GetUsbState(JNIEnv *env, jobject thiz,
        jint Dev_fd) {
    return USB_STATE_READY;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_ReadSerial(JNIEnv *env, jobject thiz,
        jint Dev_fd, jbyteArray ReadBuf, jint ReadSize) {
    jbyte *zeros;

    if (ReadSize > REPLY_MAX)
        ReadSize = REPLY_MAX;
    zeros = calloc(ReadSize, 1);
    (*env)->SetByteArrayRegion(env, ReadBuf, 0, ReadSize, zeros);
    free(zeros);
    return ReadSize;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_WriteSerial(JNIEnv *env, jobject thiz,
        jint Dev_fd, jbyteArray WriteBuf, jint Writesize) {
    jstring path = printer_out(env);
    const char *name;
    jbyte *data;
    FILE *out;

    if (path == NULL)
        return Writesize;

    name = (*env)->GetStringUTFChars(env, path, NULL);
    out = fopen(name, "ab");
    (*env)->ReleaseStringUTFChars(env, path, name);
    if (out == NULL)
        return -1;

    data = (*env)->GetByteArrayElements(env, WriteBuf, NULL);
    fwrite(data, 1, Writesize, out);
    (*env)->ReleaseByteArrayElements(env, WriteBuf, data, JNI_ABORT);
    fclose(out);
    return Writesize;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_CheckUsbDevExists(JNIEnv *env, jobject thiz,
        jstring DeviceName) {
    return 1;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_SetSerialOpt(JNIEnv *env, jobject thiz,
        jint Dev_fd, jint baudrate, jint datasize, jchar parity, jint stopsize) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_SetSerialBaudrate(JNIEnv *env, jobject thiz,
        jint Dev_fd, jint baudrate) {
    return 0;
}

JNIEXPORT jlong JNICALL Java_com_dorvinix_SerialPort_GetSerialReadTimeOut(JNIEnv *env,
        jobject thiz) {
    return read_timeout;
}

JNIEXPORT jint JNICALL Java_com_dorvinix_SerialPort_SetSerialReadTimeOut(JNIEnv *env,
        jobject thiz, jlong SecondTime) {
    read_timeout = SecondTime;
    return 0;
}

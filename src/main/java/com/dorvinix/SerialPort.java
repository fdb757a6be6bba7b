/*
 * Wraps a native serial/USB device library in boolean-returning Java calls. Open stores the handle
 * returned by native code in Dev_fd, and each later read, write, setting, state and close call
 * passes that stored handle back, so Open must run first. Success tests differ by call: open,
 * close and setting calls accept any non-negative result, while writes and the device-exists check
 * need a positive one.
 */
package com.dorvinix;

import java.util.Arrays;

public class SerialPort {
	private static final String TAG = "SerialPort";
	/**
	 * Handle from the last Open call; it stays 0 until then and keeps the negative result after a
	 * failed open.
	 */
	private int Dev_fd = 0;
	
	public SerialPort(){
		
	}
	
	static {
		// Runs once when the class loads; if the native library can't be found, class
		// initialisation fails with UnsatisfiedLinkError.
		System.loadLibrary("SerialPort");
	}

	private native static int OpenSerial(String DeviceName);
	private native int CloseSerial(int Dev_fd);
	private native int GetUsbState(int Dev_fd);
	private native int ReadSerial(int Dev_fd, byte[] ReadBuf, int ReadSize);
	private native int WriteSerial(int Dev_fd, byte[] WriteBuf, int Writesize);
	private native int CheckUsbDevExists(String DeviceName);
	
	private native int SetSerialOpt(int Dev_fd, int baudrate, int datasize, char parity, int stopsize);
	private native int SetSerialBaudrate(int Dev_fd, int baudrate);
	/**
	 * The two timeout calls take no Dev_fd, so the Java side does not tie the read timeout to a
	 * particular handle.
	 */
	private native long GetSerialReadTimeOut();
	private native int SetSerialReadTimeOut(long SecondTime);

	public boolean Open(String DeviceName){
		Dev_fd = OpenSerial(DeviceName);
		return ( Dev_fd >= 0);
	}
	
	public boolean Close(){
		int state;
		state = CloseSerial(Dev_fd);
		return (state >= 0);
	}
	
	public boolean SetOption(int Baudrate, int Databits, char Parity, int Stopbits)
	{
		int state;
		state = SetSerialOpt(Dev_fd,Baudrate,Databits,Parity,Stopbits);
		return (state >= 0);
	}
	
	public boolean SetBaudrate(int bits){
		int state;
		state = SetSerialBaudrate(Dev_fd, bits);
		return (state >= 0);
	}
	
	public long GetReadTimeOut(){
		return GetSerialReadTimeOut();
	}

	public boolean SetReadTimeOut(long Sec){
		int state;
		state = SetSerialReadTimeOut(Sec);
		return (state >= 0);
	}
	
	/**
	 * Returns null when the native read reports no bytes; otherwise the string is built from the
	 * bytes read only.
	 */
	public String ReadString(int size){
		int istate;
		String ReString = null;
		// size must be non-negative or the allocation throws; the native read may fill fewer bytes
		// than requested.
		byte[] ReBuff = new byte[size];
		istate = ReadSerial(Dev_fd, ReBuff, size);
		if (istate > 0)
		{
			ReString = new String(ReBuff, 0, istate);
		}
		return ReString;
	}
	
	/**
	 * Returns null unless the native read reports a positive count; otherwise only the bytes read.
	 */
	public byte[] ReadBuf(int size){
		int istate;
		byte[] ReBuff = new byte[size];
		istate = ReadSerial(Dev_fd, ReBuff, size);
		if (istate > 0)
		{
			return Arrays.copyOf(ReBuff, istate);
		}
		else{
			return  null;
		}
	}	
	
	public boolean WriteString(String WriteDataStr){
		int istate;
		int size;
		// size is the encoded byte count, not the character count, so with a multibyte default
		// charset a two-character string can need more than two bytes.
		size=WriteDataStr.getBytes().length;
		istate = WriteSerial(Dev_fd, WriteDataStr.getBytes(), size);
		return (istate > 0);
	}	
		
	public boolean WriteBuf(byte[] WriteDataBuf,int size){
		int istate;
		istate = WriteSerial(Dev_fd, WriteDataBuf, size);
		return (istate > 0);
	}

	public int GetUsbState(){
		return GetUsbState(Dev_fd);
		}
	
	public boolean IsUsbDevExists(String DeviceName)	{ 
		int state=0;
		state = CheckUsbDevExists(DeviceName);
		return (state > 0);
	}	
	
}

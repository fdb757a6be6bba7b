package com.dorvinix;

import dorvinix.devices.DevGpio;

public class UsbPrinter {
	String DEVICE_NAME_PRINTER_4C = "/dev/lp0";
	String DEVICE_NAME_PRINTER = "/dev/usb/lp0";
	static int BASE_ERR_CODE = 0;
	SerialPort MyPrinter = new SerialPort();

	public boolean Open() {
		// Preset to ER_PR_OK so the code stays ER_PR_OK if opening throws an Exception; it is
		// cleared to PRINTER_OK once Open returns, whether or not opening succeeded.
		BASE_ERR_CODE = JmError.ER_PR_OK;
		oldMainBoard();
		try {
			boolean istate;
			istate =  MyPrinter.Open(DEVICE_NAME_PRINTER_4C);
			BASE_ERR_CODE = JmError.PRINTER_OK;
			return istate;
		} catch (Exception e) {
			return false;
		}

	}

	public boolean Close() {
		return MyPrinter.Close();
	}

	public String ReadString(int size) {
		if(IsPrinterReady() == false){
			return null;
		}
		return MyPrinter.ReadString(size);
	}
	
	public byte[] ReadBuf(int size){
		if(IsPrinterReady() == false){
			return null;
		}
		return MyPrinter.ReadBuf(size);
	}
	
	public boolean WriteString(String WriteDataStr){
		if(IsPrinterReady() == false)	{
			return false;
		}
		return MyPrinter.WriteString(WriteDataStr);
	}

	public boolean WriteBuf(byte[] WriteDataBuf,int size){
		if(IsPrinterReady() == false){
			return false;
		}
		return MyPrinter.WriteBuf(WriteDataBuf,size);
	}
	
	public boolean IsPrinterReady() {
		int nRet = 0;
		// Polls the state up to three times; a low byte of 0xFF on all three polls sets
		// ER_PR_RESPONSE_FAIL.
		for (int i = 0; i < 3; i++) {
			nRet = MyPrinter.GetUsbState();
			if (((nRet & 0xFF) != 0xFF)) {
				break;
			} else if (i == 2) {
				BASE_ERR_CODE = JmError.ER_PR_RESPONSE_FAIL;
				return false;
			}
		}
		// Bits 0x08 and 0x10 must both be set to count as ready; otherwise ER_PR_NOTPAPER.
		if (((nRet & 0x18) == 0x18)) {
			return true;
		} else {
			BASE_ERR_CODE = JmError.ER_PR_NOTPAPER;
			return false;
		}

	}

	/**
	 * Switches to /dev/usb/lp0 when that node exists; it has to run before Open uses the device
	 * name.
	 */
	public void oldMainBoard() {
		if (MyPrinter.IsUsbDevExists(DEVICE_NAME_PRINTER)) {
			DEVICE_NAME_PRINTER_4C = DEVICE_NAME_PRINTER;
		}
	}

	public boolean UnLock() {
		DevGpio DevAc = new DevGpio();
		return  (DevAc.ELock_Unlock()>=0);
	}

	
	public boolean UnLockOfCashBox() {
		DevGpio DevAc = new DevGpio();
		return  (DevAc.CashBox_Unlock()>=0);
	}
	
	public String GetLastPrintErr() {
		return JmError.GetLastPrintErr(BASE_ERR_CODE);
	}
	
	//返回硬件错误信息
	public int GetLastPrintErrCode() {
		return BASE_ERR_CODE;
	}
}

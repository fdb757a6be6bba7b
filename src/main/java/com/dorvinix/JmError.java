/*
 * Defines integer status codes for printer operations and turns a code into a Chinese message for
 * display. GetLastPrintErr maps every declared constant through one switch, and any other int
 * falls to the default unknown-error text.
 */
package com.dorvinix;

public final class JmError {
	// PRINTER ERROR CODE
	public static final int PRINTER_OK = 0;
	public static final int ER_UNKOWN = 15;
	public static final int ER_PR_OPEN = 16;// 打开打印机失败!
	public static final int ER_PR_SEND = 17;// 发送数据到打印机失败!
	public static final int ER_PR_READ = 18;// 打印机无响应，请检查是否缺纸!
	public static final int ER_PR_DATA_NULL = 21;
	public static final int ER_PR_OK = 32;// 打印机正常
	public static final int ER_PR_PARM = 31;// 参数错误，超出范围!
	// 打印机出错
	public static final int ER_PR_ERROR = 33;// 标准错误.黑标检测错误
	public static final int ER_PR_TOOHOT = 34;// 打印头过热
	public static final int ER_PR_BLACKCHK = 35;// 黑标检测错误
	public static final int ER_PR_CONTINUE = 36;// 上电续打请求
	public static final int ER_PR_RECEIVE = 37;// 接收数据有错误
	public static final int ER_PR_NOTPAPER = 38;// 打印机缺纸
	public static final int ER_PR_RESET_FAIL = 39;// 打印机复位异常
	public static final int ER_PR_RESPONSE_FAIL = 40;// 打印机无响应

	public static final int ER_PR_RecvBuf = 30;// 接收缓存不足

	public static final int ER_GS_OTHER = 255;// 其它错误

	/**
	 * 获取上次打印操作错误提示
	 * 
	 * @param reErr
	 *            错误码
	 * @return 上次操作错误提示
	 */
	public static String GetLastPrintErr(int reErr) {
		// Each constant declared above has its own case, so only undeclared values reach default.
		String tmpString = "";
		switch (reErr) {
		case ER_PR_OK:
			tmpString = "打印机正常";
			break;
		case ER_PR_NOTPAPER:
			tmpString = "打印机缺纸";
			break;
		case ER_PR_TOOHOT:
			tmpString = "打印头过热";
			break;
		case ER_PR_RECEIVE:
			tmpString = "接收数据有错误";
			break;
		case ER_PR_BLACKCHK:
			tmpString = "黑标检测错误";
			break;
		case ER_PR_RESET_FAIL:
			tmpString = "打印机复位异常";
			break;
		// ER_PR_ERROR gets the same text as ER_PR_BLACKCHK, so the message alone cannot tell these
		// two codes apart.
		case ER_PR_ERROR:
			tmpString = "黑标检测错误";
			break;
		case ER_PR_CONTINUE:
			tmpString = "上电续打请求";
			break;
		case ER_PR_DATA_NULL:
			tmpString = "打印数据指针为空!";
			break;
		case ER_PR_RESPONSE_FAIL:
			tmpString = "打印机无响应";
			break;
		case ER_GS_OTHER:
			tmpString = "其它错误";
			break;
		case ER_PR_OPEN:
			tmpString = "打开打印机失败!";
			break;
		case ER_UNKOWN:
			tmpString = "未知错误!";
			break;
		case ER_PR_PARM:
			tmpString = "参数错误，超出范围!";
			break;
		case ER_PR_SEND:
			tmpString = "发送数据到打印机失败!";
			break;
		case ER_PR_READ:
			tmpString = "打印机无响应，请检查是否缺纸!";
			break;
		case ER_PR_RecvBuf:
			tmpString = "接收缓存不足!";
			break;
		case PRINTER_OK:
			tmpString = "打印机操作成功";
			break;
		// Undeclared codes, such as 19, get the same text as ER_UNKOWN.
		default:
			tmpString = "未知错误!";
			break;
		}
		return tmpString;
	}

}

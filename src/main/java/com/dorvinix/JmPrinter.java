/*
 * Drives a printer over a serial device and loads native libraries copied out of an app asset.
 * Most public commands follow one cycle: Open the port, build a frame (by GenerateStr or by hand),
 * write it, read the reply, then Close. SendPrintCMD reads a one-byte status. SendPrintRdCMD reads
 * data bytes, after which ReadRestChar drains one more byte. Status bits are turned into the
 * static BASE_ERR_CODE, which every instance shares and which GetLastPrintErrCode and
 * GetLastPrintErr report. PrintText1 skips the open/close cycle, and UnLock and UnLockOfCashBox
 * use DevGpio instead of the port.
 */
package com.dorvinix;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import dorvinix.devices.DevGpio;

public class JmPrinter {

    /**
     * Static, so every JmPrinter instance reads and writes one code, and the last command run on
     * any instance decides what GetLastPrintErrCode and GetLastPrintErr report. Open resets it,
     * the send helpers set it on I/O failure or from the status byte, and argument checks set
     * ER_PR_PARM, ER_PR_DATA_NULL or ER_PR_RecvBuf.
     */
    static int BASE_ERR_CODE;
    /**
     * Holds the status byte of the latest SendPrintCMD reply on this instance. It stays unchanged
     * when the write fails or no byte arrives, so after such a failure it still holds an earlier
     * command's status.
     */
    byte LastPrintERR = 0;

    /**
     * Copies the asset into the app's private "libs" directory under a fixed name, loads it with
     * System.load, then deletes the copy. IOExceptions are printed and swallowed, so the caller
     * cannot tell whether loading happened. An UnsatisfiedLinkError from System.load is not caught
     * by these handlers and propagates once the finally block has run.
     */
    private static void initLibs1(Context context) {

        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("XXXXX.zip");
        } catch (IOException e) {
            e.printStackTrace();
            // Returning here means the finally block below never sees a null input stream.
            return;
        }

        File libdir = context.getDir("libs", Context.MODE_PRIVATE);
        File f = new File(libdir, "XXXXX.so");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int count = 0;
            // read returns -1 at end of stream, which ends the loop. Only count bytes are written
            // per pass, so a short last read (say 300 of 1024) puts no stale buffer bytes in the
            // file.
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            is.close();
            // Both streams are closed before System.load so the whole library is on disk when it
            // is loaded. The finally block closes them a second time.
            os.close();
            System.load(f.getAbsolutePath());
            // The copy is removed only after a successful load. If an exception is thrown earlier,
            // the written file stays in the libs directory.
            f.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats every step of initLibs1 with the same asset name and the same target file name.
     */
    private static void initLibs2(Context context) {

        InputStream is = null;
        try {
            is = context.getResources().getAssets().open("XXXXX.zip");
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        File libdir = context.getDir("libs", Context.MODE_PRIVATE);
        File f = new File(libdir, "XXXXX.so");
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(f);
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            is.close();
            os.close();
            System.load(f.getAbsolutePath());
            f.delete();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs both loaders in turn. Neither reports failure, so this returns normally even when
     * nothing was loaded, unless a loader error propagates.
     */
    static void initLibrarys(Context context) {
        initLibs1(context);
        initLibs2(context);
    }

    /**
     * Passes the shared code to JmError for its text, so the result reflects the last command run
     * on any instance.
     */
    public String GetLastPrintErr() {
        return JmError.GetLastPrintErr(BASE_ERR_CODE);
    }

    public int GetLastPrintErrCode() {
        return BASE_ERR_CODE;
    }

    /**
     * Device path that Open uses on each call. It is an instance field, so it can be changed per
     * object before a command runs.
     */
    String DEVICE_NAME_PRINTER = "/dev/ttyS2";
    /**
     * One port object per instance. The command methods open and close it around each exchange, so
     * it is normally closed between calls.
     */
    SerialPort MyPrinter = new SerialPort();

    public JmPrinter() {
        // Sets the read timeout used by every ReadBuf on this instance until PrintText2 replaces
        // it. PrintBID and SelfCheck raise it for one exchange and then restore the value they
        // read back.
        MyPrinter.SetReadTimeOut(15000000);
    }

    private void MyPerror(String str) {
    }

    /**
     * Opens the device path and configures the port with 57600, 8, 'N', 1. It returns true only
     * when both steps succeed. BASE_ERR_CODE is set to ER_PR_OPEN only when the open call itself
     * reports failure.
     */
    public boolean Open() {
        boolean bRet = false;
        // Each command starts by clearing the shared code. If SetOption fails or an exception is
        // thrown, the method returns false with the code left at 0, closing the port if it opened.
        BASE_ERR_CODE = JmError.PRINTER_OK;

        try {
            bRet = MyPrinter.Open(DEVICE_NAME_PRINTER);
            if (bRet) {
                bRet = MyPrinter.SetOption(57600, 8, 'N', 1);
                if (!bRet)
                    MyPrinter.Close();
            } else {
                MyPerror("打开打印机串口失败!\n");
                BASE_ERR_CODE = JmError.ER_PR_OPEN;
            }
        } catch (Exception e) {
            // A true bRet here means the port was opened before something threw, so it is closed
            // before returning false. If the open call itself threw, bRet is still false and
            // nothing is closed.
            if (bRet)
                MyPrinter.Close();
            bRet = false;
        }

        return bRet;
    }

    public boolean Close() {
        return MyPrinter.Close();
    }

    /**
     * Adds the first len bytes into a byte, so the total wraps modulo 256. For example, the header
     * 1B 10 02 00 07 00 gives 27+16+2+0+7+0 = 52 = 0x34.
     */
    private byte CheckSum(byte[] Buf, int len) {
        int i;
        byte nRet = 0;

        for (i = 0; i < len; i++)
            nRet += Buf[i];

        return nRet;
    }

    // Frame: ESC 0x10, command, 16-bit total length, data, checksum of all preceding bytes
    private byte[] GenerateStr(byte Cmd, byte[] Data, int len) {
        int tmplen;
        byte[] retBuf;
        int i = 0;

        // The 6 is five header bytes plus one checksum byte, so a one-byte parameter yields a
        // 7-byte frame, the same shape as the hand-built frames below. The total is written
        // big-endian into bytes 3 and 4, and only its low 16 bits fit, so data up to 65529 bytes
        // is represented exactly. For example, 100 data bytes give 106 = 0x006A, so bytes 3 and 4
        // are 0x00 and 0x6A.
        tmplen = 0x06 + len;
        retBuf = new byte[tmplen];

        retBuf[0] = 0x1B;
        retBuf[1] = 0x10;
        retBuf[2] = Cmd;
        retBuf[3] = (byte) ((tmplen >> 8) & 0xff);
        retBuf[4] = (byte) (tmplen & 0xff);

        for (i = 0; i < len; i++)
            retBuf[5 + i] = Data[i];

        // The checksum covers the header and all data and fills the last slot, index 5+len, which
        // equals tmplen-1.
        retBuf[5 + len] = CheckSum(retBuf, 5 + len);

        return retBuf;
    }

    /**
     * Writes a frame and waits for exactly one status byte. A failed write sets ER_PR_SEND and no
     * reply sets ER_PR_READ; in both cases LastPrintERR is left as it was. Otherwise the status
     * byte is stored and mapped into BASE_ERR_CODE.
     */
    private boolean SendPrintCMD(byte[] Buf, int len) {
        boolean bRet;
        byte[] retbuf;

        bRet = MyPrinter.WriteBuf(Buf, len);

        if (!bRet) {
            MyPerror("发送数据到打印机失败!\n");
            BASE_ERR_CODE = JmError.ER_PR_SEND;
            return bRet;
        }

        retbuf = MyPrinter.ReadBuf(1);

        bRet = retbuf != null;

        if (retbuf != null) {
            LastPrintERR = retbuf[0];
        }

        if (!bRet) {
            MyPerror("等待打印机返回数据超时!\n");
            BASE_ERR_CODE = JmError.ER_PR_READ;
            return bRet;
        }

        BASE_ERR_CODE = GetLastBaseErrCode(LastPrintERR);

        // The mask 0x6f covers bits 0x01, 0x02, 0x04, 0x08, 0x20 and 0x40 but not 0x10 or 0x80. So
        // status 0x10 sets ER_PR_CONTINUE yet returns true, while 0x04 sets ER_PR_NOTPAPER and
        // returns false.
        bRet = (LastPrintERR & 0x6f) == 0;

        return bRet;
    }

    /**
     * Works like SendPrintCMD but expects prtrdlen data bytes instead of a status byte and copies
     * them into PrintRdBuf. On success BASE_ERR_CODE keeps the value Open gave it and LastPrintERR
     * is not touched, so the data is never read as a status.
     */
    private boolean SendPrintRdCMD(byte[] Buf, int len, byte[] PrintRdBuf, int prtrdlen) {
        boolean bRet;
        byte[] retbuf;
        int i = 0;

        bRet = MyPrinter.WriteBuf(Buf, len);

        if (!bRet) {
            MyPerror("发送数据到打印机失败!\n");
            BASE_ERR_CODE = JmError.ER_PR_SEND;
            return bRet;
        }

        // This check runs after the frame has been written, so on rejection the command has
        // already gone out. The callers here pass 2- or 3-byte buffers larger than prtrdlen, so it
        // passes for them.
        if ((PrintRdBuf == null) || (prtrdlen > PrintRdBuf.length)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        retbuf = MyPrinter.ReadBuf(prtrdlen);

        bRet = retbuf != null;

        // A reply shorter than requested is treated like a timeout, so callers never copy from a
        // partial read.
        if (retbuf == null || retbuf.length < prtrdlen) {
            MyPerror("等待打印机返回数据超时!\n");
            BASE_ERR_CODE = JmError.ER_PR_READ;
            return false;
        }

        for (i = 0; i < prtrdlen; i++)
            PrintRdBuf[i] = retbuf[i];
        return bRet;
    }

    // Drains one trailing byte without changing the stored error code
    private boolean ReadRestChar() {
        byte[] ReadBuf;
        int count;
        int tmpERR;

        tmpERR = BASE_ERR_CODE;

        // Every caller ignores the returned flag, and the byte itself is discarded.
        ReadBuf = MyPrinter.ReadBuf(1);

        if (ReadBuf != null)
            count = ReadBuf.length;
        else
            count = 0;
        BASE_ERR_CODE = tmpERR;

        return count > 0;
    }

    /**
     * Maps a status byte to one code by fixed priority, where the first matching bit wins: 0x02,
     * 0x08, 0x04, 0x20, 0x40, 0x10, then 0x80. For example, 0x06 has both 0x02 and 0x04 and yields
     * ER_PR_RESET_FAIL. Zero gives ER_PR_OK, and only 0x01 on its own reaches ER_UNKOWN. The local
     * variable shadows the static field, so this method only returns the code and the caller
     * stores it.
     */
    private int GetLastBaseErrCode(byte LastPRTERR) {
        int BASE_ERR_CODE = 0;

        if ((LastPRTERR & 0x02) != 0)
            BASE_ERR_CODE = JmError.ER_PR_RESET_FAIL;
        else if ((LastPRTERR & 0x08) != 0)
            BASE_ERR_CODE = JmError.ER_PR_RECEIVE;
        else if ((LastPRTERR & 0x04) != 0)
            BASE_ERR_CODE = JmError.ER_PR_NOTPAPER;
        else if ((LastPRTERR & 0x20) != 0)
            BASE_ERR_CODE = JmError.ER_PR_BLACKCHK;
        else if ((LastPRTERR & 0x40) != 0)
            BASE_ERR_CODE = JmError.ER_PR_TOOHOT;
        else if ((LastPRTERR & 0x10) != 0)
            BASE_ERR_CODE = JmError.ER_PR_CONTINUE;
        else if ((LastPRTERR & 0x80) != 0)
            BASE_ERR_CODE = JmError.ER_PR_ERROR;
        else if (LastPRTERR == 0)
            BASE_ERR_CODE = JmError.ER_PR_OK;
        else
            BASE_ERR_CODE = JmError.ER_UNKOWN;

        return BASE_ERR_CODE;
    }

    /**
     * The step count must be 1 to 48. It is checked before Open, so a bad value sets ER_PR_PARM
     * without touching the port. The value is sent as the single data byte of command 0x00.
     */
    public boolean Back(int BackStep) {
        boolean bRet;
        byte[] Cmd;
        byte[] CmdBuf = new byte[1];

        if ((BackStep <= 0) || (BackStep >= 49)) {
            MyPerror("向后退纸超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            return false;
        }

        if (!Open())
            return false;

        CmdBuf[0] = (byte) BackStep;

        Cmd = GenerateStr((byte) 0x00, CmdBuf, 1);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    /**
     * The step count must be 1 to 254, so it fits one unsigned data byte of command 0x01.
     */
    public boolean Feed(int FeedStep) {
        boolean bRet;
        byte[] Cmd;
        byte[] CmdBuf = new byte[1];

        if ((FeedStep <= 0) || (FeedStep >= 255)) {
            MyPerror("向前进纸超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            return false;
        }

        if (!Open())
            return false;

        CmdBuf[0] = (byte) FeedStep;

        Cmd = GenerateStr((byte) 0x01, CmdBuf, 1);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    /**
     * Builds the parameterless frame by hand; CheckSum gives 0x34 for it. The read timeout is
     * raised to 28000000 for this one exchange and then restored, so later commands use the
     * previous value.
     */
    public boolean PrintBID() {
        boolean bRet;
        byte[] Cmd = new byte[7];
        long TimeOut;

        if (!Open())
            return false;

        Cmd[0] = 0x1B;
        Cmd[1] = 0x10;
        Cmd[2] = 0x02;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = CheckSum(Cmd, 6);

        TimeOut = MyPrinter.GetReadTimeOut();

        MyPrinter.SetReadTimeOut(28000000);
        bRet = SendPrintCMD(Cmd, Cmd.length);
        MyPrinter.SetReadTimeOut(TimeOut);

        Close();

        return bRet;
    }

    /**
     * Accepts 0 to 20 (0x14) inclusive, so unlike Back and Feed a value of 0 is allowed. The value
     * is sent as the data byte of command 0x03.
     */
    public boolean SetBID(int BidVal) {
        boolean bRet;
        byte[] Cmd;
        byte[] CmdBuf = new byte[1];

        if ((BidVal < 0x0) || (BidVal > 0x14)) {
            MyPerror("BID值设置超出范围!!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            return false;
        }

        if (!Open())
            return false;

        CmdBuf[0] = (byte) BidVal;

        Cmd = GenerateStr((byte) 0x03, CmdBuf, 1);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    /**
     * Follows the same steps as PrintBID, with command 0x04 and the same temporary timeout.
     */
    public boolean SelfCheck() {
        boolean bRet;
        byte[] Cmd = new byte[7];
        long TimeOut;

        if (!Open())
            return false;

        Cmd[0] = 0x1B;
        Cmd[1] = 0x10;
        Cmd[2] = 0x04;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = CheckSum(Cmd, 6);

        TimeOut = MyPrinter.GetReadTimeOut();
        MyPrinter.SetReadTimeOut(28000000);
        bRet = SendPrintCMD(Cmd, Cmd.length);
        MyPrinter.SetReadTimeOut(TimeOut);

        Close();

        return bRet;
    }

    public boolean BlackCheck() {
        boolean bRet;
        byte[] Cmd = new byte[7];

        if (!Open())
            return false;

        Cmd[0] = 0x1B;
        Cmd[1] = 0x10;
        Cmd[2] = 0x05;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = CheckSum(Cmd, 6);

        bRet = SendPrintCMD(Cmd, Cmd.length);
        // An extra byte is read only when the status is non-zero and lacks bit 0x04. For example,
        // 0x20 triggers the read, while 0x00, 0x04 and 0x24 do not.
        if ((LastPrintERR != 0) && ((LastPrintERR & 0x04) != 0x04))
            ReadRestChar();

        Close();

        return bRet;
    }

    /**
     * Reads one data byte for command 0x06 into PrinterStatus[0] and then drains one more byte.
     * The data byte does not go through GetLastBaseErrCode, so BASE_ERR_CODE stays as Open left
     * it.
     */
    public boolean GetStatus(byte[] PrinterStatus) {
        boolean bRet;
        byte[] Cmd = new byte[7];
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((PrinterStatus == null) || (PrinterStatus.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd[0] = 0x1B;
        Cmd[1] = 0x10;
        Cmd[2] = 0x06;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = CheckSum(Cmd, 6);

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            PrinterStatus[0] = PrintRdBuf[0];
            ReadRestChar();
        }

        Close();

        return bRet;
    }

    public boolean PrintText2(byte[] TextBuf, int WaitSeconds) {
        boolean bRet;
        byte[] Cmd;
        int len;

        if (TextBuf == null) {
            MyPerror("打印数据指针为空!\n");
            BASE_ERR_CODE = JmError.ER_PR_DATA_NULL;
            return false;
        }

        if (!Open())
            return false;
        // Sets the timeout to WaitSeconds times 1000, so 30 becomes 30000. It is not restored, so
        // it stays in force for later commands on this instance.
        MyPrinter.SetReadTimeOut(WaitSeconds * 1000);
        len = TextBuf.length;
        Cmd = GenerateStr((byte) 0x07, TextBuf, len);
        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        // When the send succeeded, LastPrintERR holds this command's status, so this also rejects
        // 0x10 and 0x80, which SendPrintCMD lets through. When the send failed, bRet is already
        // false.
        if (LastPrintERR != 0) {
            return false;
        }

        return bRet;
    }

    /**
     * Works the same as PrintText2 but keeps whatever read timeout is current.
     */
    public boolean PrintText(byte[] TextBuf) {
        boolean bRet;
        byte[] Cmd;
        int len;

        if (TextBuf == null) {
            MyPerror("打印数据指针为空!\n");
            BASE_ERR_CODE = JmError.ER_PR_DATA_NULL;
            return false;
        }

        if (!Open())
            return false;

        len = TextBuf.length;
        Cmd = GenerateStr((byte) 0x07, TextBuf, len);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        if (LastPrintERR != 0) {
            return false;
        }

        return bRet;
    }

    /**
     * Neither opens nor closes the port, so the caller must open it first, for example with Open,
     * and close it afterwards. This lets several text frames go out within one open. SendPrintCMD
     * sets BASE_ERR_CODE on every path, so no stale code is left.
     */
    public boolean PrintText1(byte[] TextBuf) {
        boolean bRet;
        byte[] Cmd;
        int len;

        if (TextBuf == null) {
            MyPerror("打印数据指针为空!\n");
            BASE_ERR_CODE = JmError.ER_PR_DATA_NULL;
            return false;
        }

        len = TextBuf.length;
        Cmd = GenerateStr((byte) 0x07, TextBuf, len);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        if (LastPrintERR != 0) {
            return false;
        }

        return bRet;
    }

    /**
     * Sends the bytes as command 0x08. Unlike the text methods it returns SendPrintCMD's result
     * directly, so status 0x10 or 0x80 counts as success.
     */
    public boolean PrintPic(byte[] PicBuf) {
        boolean bRet;
        byte[] Cmd;
        int len;

        if (PicBuf == null) {
            MyPerror("打印数据指针为空!\n");
            BASE_ERR_CODE = JmError.ER_PR_DATA_NULL;
            return false;
        }

        if (!Open())
            return false;

        len = PicBuf.length;
        Cmd = GenerateStr((byte) 0x08, PicBuf, len);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean GetBlackValue(int[] BlackVal) {
        boolean bRet;
        byte[] Cmd = new byte[7];
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((BlackVal == null) || (BlackVal.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd[0] = 0x1B;
        Cmd[1] = 0x10;
        Cmd[2] = 0x09;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = CheckSum(Cmd, 6);

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Masking with 0xff keeps the value unsigned: byte 0xC8 becomes 200 instead of -56.
            BlackVal[0] = (PrintRdBuf[0]) & 0xff;
            ReadRestChar();
        }

        Close();

        return bRet;
    }

    public boolean SetBlackValue(int BlackVal) {
        boolean bRet;
        byte[] Cmd;
        byte[] CmdBuf = new byte[1];

        // Both bounds are exclusive, so 17 to 127 pass. 127 still fits a positive byte.
        if ((BlackVal <= 0x10) || (BlackVal >= 0x80)) {
            MyPerror("黑标调整超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            return false;
        }

        if (!Open())
            return false;

        CmdBuf[0] = (byte) BlackVal;

        Cmd = GenerateStr((byte) 0x0a, CmdBuf, 1);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    /**
     * Sends a fixed 25-byte sequence without GenerateStr framing or a checksum. Only index 13 is
     * replaced, by the mode 0 or 1. The reply is still read as a single status byte.
     */
    public boolean SetBlackMode(int BlackMode) {
        boolean bRet;
        byte[] Cmd = {0x1B, 0x1D, 0x1E, 0x05, 0x01, 0x1B, 0x1D, 0x1F, 0x1B, 0x1D, 0x1E, 0x04, 0x22, 0x01, 0x1B, 0x1D,
                0x1F, 0x1B, 0x1D, 0x1E, 0x05, 0x02, 0x1B, 0x1D, 0x1F};

        if ((BlackMode == 1) || (BlackMode == 0)) {
            if (!Open())
                return false;

            Cmd[13] = (byte) BlackMode;

            bRet = SendPrintCMD(Cmd, Cmd.length);
            Close();
        } else {
            MyPerror("参数错误!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            return false;
        }
        return bRet;
    }

    public boolean SetCharWH(byte CharWHVal) {
        boolean bRet;
        byte[] Cmd;

        // There is no range check: any byte value is sent as the data byte of command 0x0b.
        if (!Open())
            return false;

        Cmd = new byte[1];
        Cmd[0] = CharWHVal;

        Cmd = GenerateStr((byte) 0x0b, Cmd, 1);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    /**
     * Options 0 and 1 select prebuilt frames whose checksums match CheckSum: 27+16+12+7+0 = 62 =
     * 0x3E, and 0x3F with data 1. Any other option opens and closes the port, sends nothing, and
     * returns false with ER_PR_PARM.
     */
    public boolean SelectPrintRange(int option) {

        boolean rst = false;
        if (!Open())
            return false;
        byte[] Cmd1 = new byte[7];
        Cmd1[0] = 0x1B;
        Cmd1[1] = 0x10;
        Cmd1[2] = 0x0C;
        Cmd1[3] = 0x00;
        Cmd1[4] = 0x07;
        Cmd1[5] = 0x00;
        Cmd1[6] = 0x3E;

        byte[] Cmd2 = new byte[7];
        Cmd2[0] = 0x1B;
        Cmd2[1] = 0x10;
        Cmd2[2] = 0x0C;
        Cmd2[3] = 0x00;
        Cmd2[4] = 0x07;
        Cmd2[5] = 0x01;
        Cmd2[6] = 0x3F;
        byte[] cmd = null;
        switch (option) {
            case 0:
                cmd = Cmd1;
                break;
            case 1:
                cmd = Cmd2;
                break;
        }
        if (cmd != null) {
            rst = SendPrintCMD(cmd, cmd.length);
        } else {
            MyPerror("76/57mm打印范围选择超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
        }

        Close();

        return rst;
    }

    /**
     * Works the same way with command 0x0D: 27+16+13+7 = 63 = 0x3F for option 0 and 0x40 for
     * option 1.
     */
    public boolean SetPrintSpeed(int option) {

        boolean rst = false;
        if (!Open())
            return false;
        byte[] Cmd1 = new byte[7];
        Cmd1[0] = 0x1B;
        Cmd1[1] = 0x10;
        Cmd1[2] = 0x0D;
        Cmd1[3] = 0x00;
        Cmd1[4] = 0x07;
        Cmd1[5] = 0x00;
        Cmd1[6] = 0x3F;

        byte[] Cmd2 = new byte[7];
        Cmd2[0] = 0x1B;
        Cmd2[1] = 0x10;
        Cmd2[2] = 0x0D;
        Cmd2[3] = 0x00;
        Cmd2[4] = 0x07;
        Cmd2[5] = 0x01;
        Cmd2[6] = 0x40;

        byte[] cmd = null;
        switch (option) {
            case 0:
                cmd = Cmd1;
                break;
            case 1:
                cmd = Cmd2;
                break;
        }
        if (cmd != null) {
            rst = SendPrintCMD(cmd, cmd.length);
        } else {
            MyPerror("打印速度选择超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
        }

        Close();

        return rst;
    }

    public boolean SetStartPos(int pos) {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;
        // This check runs after Open, so it needs its own Close. Because Open already reset the
        // code, ER_PR_PARM is what remains. Valid positions are 0 to 7.
        if ((pos < 0) || (pos > 7)) {
            MyPerror("打印起始位设定超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            Close();
            return false;
        }
        Cmd = new byte[1];
        Cmd[0] = (byte) pos;
        Cmd = GenerateStr((byte) 0x0e, Cmd, 1);
        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean Inialize() {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x0f;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        // The hardcoded checksum equals CheckSum of the first six bytes: 27+16+15+7 = 65 = 0x41.
        Cmd[6] = 0x41;

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean ContinuePrint() {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x10;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        // 27+16+16+7 = 66 = 0x42. A status of 0x10 would still count as success here.
        Cmd[6] = 0x42;

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean PrintPinTest() {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x11;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        // 27+16+17+7 = 67 = 0x43.
        Cmd[6] = 0x43;

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean SetVolLimit(int VolLimit) {
        boolean bRet;
        byte[] Cmd;
        byte[] CmdBuf = new byte[1];

        if (!Open())
            return false;

        // Checked after Open, as in SetStartPos. The accepted range is 0 to 174, which fits one
        // data byte.
        if ((VolLimit < 0) || (VolLimit >= 175)) {
            MyPerror("电压24V检测阀值设置超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            Close();
            return false;
        }

        CmdBuf[0] = (byte) VolLimit;
        Cmd = GenerateStr((byte) 0x12, CmdBuf, 1);
        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean Restet() {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x13;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        // 27+16+19+7 = 69 = 0x45.
        Cmd[6] = 0x45;

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean ClearFlag() {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x14;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        // 27+16+20+7 = 70 = 0x46.
        Cmd[6] = 0x46;

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean InializeFull() {
        boolean bRet;
        byte[] Cmd;

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x15;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        // 27+16+21+7 = 71 = 0x47.
        Cmd[6] = 0x47;

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean SetBlackOffset(int BlackOffset) {
        boolean bRet;
        byte[] Cmd;
        byte[] CmdBuf = new byte[2];

        if (!Open())
            return false;

        if ((BlackOffset < 0) || (BlackOffset >= 1152)) {
            MyPerror("黑标偏移量起始位设置超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
            Close();
            return false;

        }

        // The offset is split big-endian: 1000 = 0x03E8 is sent as 0x03 then 0xE8. The maximum,
        // 1151 = 0x047F, keeps the high byte at 0x04 or below.
        CmdBuf[0] = (byte) ((BlackOffset >> 8) & 0xff);
        CmdBuf[1] = (byte) (BlackOffset & 0xff);

        Cmd = GenerateStr((byte) 0x18, CmdBuf, 2);

        bRet = SendPrintCMD(Cmd, Cmd.length);

        Close();

        return bRet;
    }

    public boolean GetVolLimit(int[] VolLimit) {
        boolean bRet;
        byte[] Cmd;
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((VolLimit == null) || (VolLimit.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x20;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = 0x52;

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Reads command 0x20 with checksum 0x52 (27+16+32+7). The byte is masked so values
            // above 127 stay positive.
            VolLimit[0] = (PrintRdBuf[0]) & 0xff;
            ReadRestChar();
        }

        Close();

        return bRet;

    }

    public boolean GetStartPos(int[] StartPos) {
        boolean bRet;
        byte[] Cmd;
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((StartPos == null) || (StartPos.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x21;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = 0x53;

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Same read pattern for command 0x21 with checksum 0x53.
            StartPos[0] = (PrintRdBuf[0]) & 0xff;
            ReadRestChar();
        }

        Close();

        return bRet;

    }

    public boolean GetSysInfo(byte[] InfoVal) {
        boolean bRet;
        byte[] Cmd;
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((InfoVal == null) || (InfoVal.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x22;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = 0x54;

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Copies the raw byte without masking because the output array is byte[].
            InfoVal[0] = (PrintRdBuf[0]);
            ReadRestChar();
        }

        Close();

        return bRet;
    }

    public boolean SetBlackCheckEnabled(int EnableFlag) {
        // Builds both frames before Open: 27+16+35+7 = 85 = 0x55 for 0, and 0x56 for 1. Any other
        // flag sets ER_PR_PARM and returns false after the port is opened and closed.
        byte[] Cmd1 = new byte[7];
        Cmd1[0] = 0x1B;
        Cmd1[1] = 0x10;
        Cmd1[2] = 0x23;
        Cmd1[3] = 0x00;
        Cmd1[4] = 0x07;
        Cmd1[5] = 0x00;
        Cmd1[6] = 0x55;

        byte[] Cmd2 = new byte[7];
        Cmd2[0] = 0x1B;
        Cmd2[1] = 0x10;
        Cmd2[2] = 0x23;
        Cmd2[3] = 0x00;
        Cmd2[4] = 0x07;
        Cmd2[5] = 0x01;
        Cmd2[6] = 0x56;

        boolean rst = false;
        if (!Open())
            return false;

        byte[] cmd = null;
        switch (EnableFlag) {
            case 0:
                cmd = Cmd1;
                break;
            case 1:
                cmd = Cmd2;
                break;
        }
        if (cmd != null) {
            rst = SendPrintCMD(cmd, cmd.length);
        } else {
            MyPerror("黑标检测功能使能选择超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
        }

        Close();

        return rst;
    }

    public boolean SetBlackCheckMode(int CheckMode) {
        // Command 0x24, with checksums 0x56 and 0x57 (86 and 87). The option handling is the same
        // as SetBlackCheckEnabled.
        byte[] Cmd1 = new byte[7];
        Cmd1[0] = 0x1B;
        Cmd1[1] = 0x10;
        Cmd1[2] = 0x24;
        Cmd1[3] = 0x00;
        Cmd1[4] = 0x07;
        Cmd1[5] = 0x00;
        Cmd1[6] = 0x56;

        byte[] Cmd2 = new byte[7];
        Cmd2[0] = 0x1B;
        Cmd2[1] = 0x10;
        Cmd2[2] = 0x24;
        Cmd2[3] = 0x00;
        Cmd2[4] = 0x07;
        Cmd2[5] = 0x01;
        Cmd2[6] = 0x57;

        boolean rst = false;
        if (!Open())
            return false;

        byte[] cmd = null;
        switch (CheckMode) {
            case 0:
                cmd = Cmd1;
                break;
            case 1:
                cmd = Cmd2;
                break;
        }
        if (cmd != null) {
            rst = SendPrintCMD(cmd, cmd.length);
        } else {
            MyPerror("黑标检测方法选择超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
        }

        Close();

        return rst;
    }

    public boolean SetRtnValueMode(int RtnValueMode) {
        // Command 0x25, with checksums 0x57 and 0x58. Only 0 or 1 sends a frame.
        byte[] Cmd1 = new byte[7];
        Cmd1[0] = 0x1B;
        Cmd1[1] = 0x10;
        Cmd1[2] = 0x25;
        Cmd1[3] = 0x00;
        Cmd1[4] = 0x07;
        Cmd1[5] = 0x00;
        Cmd1[6] = 0x57;

        byte[] Cmd2 = new byte[7];
        Cmd2[0] = 0x1B;
        Cmd2[1] = 0x10;
        Cmd2[2] = 0x25;
        Cmd2[3] = 0x00;
        Cmd2[4] = 0x07;
        Cmd2[5] = 0x01;
        Cmd2[6] = 0x58;

        boolean rst = false;
        if (!Open())
            return false;

        byte[] cmd = null;
        switch (RtnValueMode) {
            case 0:
                cmd = Cmd1;
                break;
            case 1:
                cmd = Cmd2;
                break;
        }
        if (cmd != null) {
            rst = SendPrintCMD(cmd, cmd.length);
        } else {
            MyPerror("返回值开关设置选择超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
        }

        Close();

        return rst;
    }

    public boolean GetBIDValue(int[] BidVal) {
        boolean bRet;
        byte[] Cmd;
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((BidVal == null) || (BidVal.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x27;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = 0x59;

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Command 0x27 with checksum 0x59 (27+16+39+7 = 89). The result is unsigned, 0 to 255.
            BidVal[0] = (PrintRdBuf[0]) & 0xff;
            ReadRestChar();
        }

        Close();

        return bRet;

    }

    public boolean GetBlackOffset(int[] BlackOffsetSet) {
        boolean bRet;
        byte[] Cmd;
        byte[] PrintRdBuf = new byte[3];
        int PrtRdLen;

        if ((BlackOffsetSet == null) || (BlackOffsetSet.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x28;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = 0x5a;

        PrtRdLen = 2;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Reverses SetBlackOffset's split: 0x03 and 0xE8 give 3*256+232 = 1000. The masks stop
            // 0xE8 from being read as -24.
            BlackOffsetSet[0] = ((PrintRdBuf[0]) & 0xff) * 256 + ((PrintRdBuf[1]) & 0xff);
            ReadRestChar();
        }

        Close();

        return bRet;

    }

    public boolean GetControlInfo(byte[] InfoVal) {
        boolean bRet;
        byte[] Cmd;
        byte[] PrintRdBuf = new byte[2];
        int PrtRdLen;

        if ((InfoVal == null) || (InfoVal.length < 1)) {
            MyPerror("接收空间不足!\n");
            BASE_ERR_CODE = JmError.ER_PR_RecvBuf;
            return false;
        }

        if (!Open())
            return false;

        Cmd = new byte[7];
        Cmd[0] = 0x1b;
        Cmd[1] = 0x10;
        Cmd[2] = 0x29;
        Cmd[3] = 0;
        Cmd[4] = 0x07;
        Cmd[5] = 0;
        Cmd[6] = 0x5b;

        PrtRdLen = 1;
        bRet = SendPrintRdCMD(Cmd, 7, PrintRdBuf, PrtRdLen);

        if (bRet == true) {
            // Command 0x29, checksum 0x5b. The raw byte is copied into the byte[] output without
            // masking.
            InfoVal[0] = (PrintRdBuf[0]);
            ReadRestChar();
        }

        Close();

        return bRet;
    }

    public boolean SetAutoFeedMode(int AutoFeedMode) {
        // Command 0x2A, with checksums 0x5C and 0x5D (92 and 93). Only modes 0 and 1 send a frame.
        byte[] Cmd1 = new byte[7];
        Cmd1[0] = 0x1B;
        Cmd1[1] = 0x10;
        Cmd1[2] = 0x2A;
        Cmd1[3] = 0x00;
        Cmd1[4] = 0x07;
        Cmd1[5] = 0x00;
        Cmd1[6] = 0x5C;

        byte[] Cmd2 = new byte[7];
        Cmd2[0] = 0x1B;
        Cmd2[1] = 0x10;
        Cmd2[2] = 0x2A;
        Cmd2[3] = 0x00;
        Cmd2[4] = 0x07;
        Cmd2[5] = 0x01;
        Cmd2[6] = 0x5D;

        boolean rst = false;
        if (!Open())
            return false;

        byte[] cmd = null;
        switch (AutoFeedMode) {
            case 0:
                cmd = Cmd1;
                break;
            case 1:
                cmd = Cmd2;
                break;
        }
        if (cmd != null) {
            rst = SendPrintCMD(cmd, cmd.length);
        } else {
            MyPerror("自动进纸设置选择超出范围!\n");
            BASE_ERR_CODE = JmError.ER_PR_PARM;
        }

        Close();

        return rst;
    }

    public boolean UnLock() {
        // Uses a fresh DevGpio object on each call and treats a non-negative return as success. It
        // does not touch the serial port or BASE_ERR_CODE.
        return new DevGpio().ELock_Unlock() >= 0;
    }

    public boolean UnLockOfCashBox() {
        // Same as UnLock, but calls CashBox_Unlock.
        return new DevGpio().CashBox_Unlock() >= 0;
    }

}

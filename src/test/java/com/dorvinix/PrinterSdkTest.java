package com.dorvinix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.mobile.app.AppTestBase;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The rules of the printer SDK that callers rely on, over the printer stand-in. */
public class PrinterSdkTest extends AppTestBase {
    /** The file the printer stand-in appends every frame to (-Dprinter.out). */
    private static final File PRINTER = new File(System.getProperty("printer.out"));

    private static byte[] sentSince(long before) throws IOException {
        byte[] all = Files.readAllBytes(PRINTER.toPath());
        return Arrays.copyOfRange(all, (int) before, all.length);
    }

    @Test
    public void jmPrinterFramesAndErrorCodes() throws Exception {
        JmPrinter printer = new JmPrinter();

        // 300 bytes of text: total length 306 = 0x0132 goes out high byte first, checksum wraps at 256
        byte[] text = new byte[300];
        Arrays.fill(text, (byte) 'A');
        long before = PRINTER.length();
        assertTrue(printer.PrintText(text));
        byte[] sent = sentSince(before);
        assertEquals(306, sent.length);
        assertArrayEquals(new byte[]{0x1B, 0x10, 0x07, 0x01, 0x32}, Arrays.copyOf(sent, 5));
        assertArrayEquals(text, Arrays.copyOfRange(sent, 5, 305));
        // (1B + 10 + 07 + 01 + 32 + 300 * 41) mod 256 = 0x91
        assertEquals((byte) 0x91, sent[305]);
        // the stand-in answers status 0: printer fine
        assertEquals(JmError.ER_PR_OK, printer.GetLastPrintErrCode());
        assertEquals("打印机正常", printer.GetLastPrintErr());

        // out of range: refused before anything is sent
        before = PRINTER.length();
        assertFalse(printer.Feed(255));
        assertEquals(before, PRINTER.length());
        assertEquals(JmError.ER_PR_PARM, printer.GetLastPrintErrCode());
        assertEquals("参数错误，超出范围!", printer.GetLastPrintErr());

        // status byte -> code: bits tested 02, 08, 04, 20, 40, 10, 80 in turn, the first set one wins
        Method code = JmPrinter.class.getDeclaredMethod("GetLastBaseErrCode", byte.class);
        code.setAccessible(true);
        Object[][] statuses = {
                {0x02, 39, "打印机复位异常"},
                {0x0A, 39, "打印机复位异常"},
                {0x08, 37, "接收数据有错误"},
                {0x04, 38, "打印机缺纸"},
                {0x24, 38, "打印机缺纸"},
                {0x20, 35, "黑标检测错误"},
                {0x40, 34, "打印头过热"},
                {0x10, 36, "上电续打请求"},
                {0x80, 33, "黑标检测错误"},
                {0x01, 15, "未知错误!"},
                {0x00, 32, "打印机正常"},
        };
        for (Object[] status : statuses) {
            int value = (Integer) code.invoke(printer, (byte) (int) (Integer) status[0]);
            assertEquals("status " + status[0], status[1], value);
            assertEquals(status[2], JmError.GetLastPrintErr(value));
        }
        assertEquals("未知错误!", JmError.GetLastPrintErr(99));
    }

    @Test
    public void dataBmpPrintsDotsOnlyWhereBlack() throws IOException {
        // A white 40 x 24 picture with a black line on row 0, columns 10 to 29. The pixels are set
        // directly: Robolectric's legacy graphics (the mode on every machine here) do not rasterise
        // Canvas drawing, but Data_Bmp(Bitmap) copies a picture's pixels.
        Bitmap picture = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        for (int x = 10; x < 30; x++) {
            picture.setPixel(x, 0, Color.BLACK);
        }
        Data_Bmp bmp = new Data_Bmp(picture);

        // one byte per column, row 0 in bit 7: dots under the line, none elsewhere
        byte[] row = new byte[40];
        Arrays.fill(row, 10, 30, (byte) 0x80);
        byte[][] dots = bmp.GetPrintData78MII();
        assertEquals(2, dots.length);
        assertArrayEquals(row, dots[0]);
        byte[][] dots78 = bmp.GetPrintData78M();
        assertEquals(4, dots78.length);
        assertArrayEquals(row, Arrays.copyOf(dots78[0], 40));
        assertArrayEquals(new byte[420], dots78[1]);

        // height 100: rows 96 to 99 fill a last pair of rows, odd row 97 going to row 13
        Bitmap tall = Bitmap.createBitmap(8, 100, Bitmap.Config.ARGB_8888);
        tall.eraseColor(Color.WHITE);
        tall.setPixel(0, 97, Color.BLACK);
        byte[][] tallDots = new Data_Bmp(tall).GetPrintData78M();
        assertEquals(14, tallDots.length);
        assertEquals((byte) 0x80, tallDots[13][0]);

        // bands of 8 rows: the first is ESC * 01, width 30 (the blank columns after the line are
        // dropped), 30 column bytes, CR, ESC J 8; the two blank bands are only ESC J 8
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.SavePrintDataToStream9(out);
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[]{0x1B, 0x2A, 0x01, 30, 0});
        expected.write(row, 0, 30);
        expected.write(new byte[]{0x0D, 0x1B, 0x4A, 0x08, 0x1B, 0x4A, 0x08, 0x1B, 0x4A, 0x08});
        assertArrayEquals(expected.toByteArray(), out.toByteArray());
        assertEquals(45, bmp.getDataLength());

        // PNG: the same picture, black on the line, white beside it
        out = new ByteArrayOutputStream();
        bmp.SaveToStream(out);
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(0xFF000000, png.getRGB(10, 0));
        assertEquals(0xFFFFFFFF, png.getRGB(9, 0));
        assertEquals(0xFFFFFFFF, png.getRGB(10, 1));
    }

    @Test
    public void usbPrinterIsReadyAndWritesWholeText() throws IOException {
        UsbPrinter usb = new UsbPrinter();
        assertTrue(usb.Open());
        // the stand-in's USB state 0x18 has both paper bits set
        assertTrue(usb.IsPrinterReady());

        // Chinese text: every byte of it must reach the printer, not one per character
        String text = "急救车费 36元";
        long before = PRINTER.length();
        assertTrue(usb.WriteString(text));
        assertArrayEquals(text.getBytes(), sentSince(before));
        assertEquals(JmError.PRINTER_OK, usb.GetLastPrintErrCode());
        assertEquals("打印机操作成功", usb.GetLastPrintErr());

        // the stand-in answers at most 16 bytes: only the bytes received come back
        assertEquals(16, usb.ReadBuf(100).length);
        assertEquals(16, usb.ReadString(100).length());
        assertTrue(usb.Close());
    }
}

/*
 * Keeps an off-screen white bitmap that callers draw pictures, lines and text onto, then turns it
 * into monochrome printer data or a PNG. A pixel counts as a printed dot when its RGB value, with
 * alpha masked off, is at most 0xE0E0E0, and every converter uses that same test. The
 * SavePrintData methods cut the image into bands of 24 or 8 rows. They pack each column of a band
 * into bytes with the top row in the highest bit, and emit one ESC * image command plus a paper
 * feed per band. The GetPrintData78M methods instead return byte arrays of at most 420 columns,
 * and all converters read the pixels as drawn at the time of the call.
 */
package com.dorvinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Data_Bmp {
	public static boolean JmPrinterEnabled = false;
	public static boolean tmpVVV = true;

	private Bitmap MyBitmap;
	private Canvas MyCanvas;
	private int Width = 900;
	private int Height = 720;
	/**
	 * Set by the four SavePrintData methods to the number of bytes they wrote; it keeps its old
	 * value when the output stream could not be created.
	 */
	private int DataLength = 0;

	public Data_Bmp() {
		MyBitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
		// 建立绘图环境/指定画布及边界 MyCanvas
		MyCanvas = new Canvas(MyBitmap);
		// The white fill makes undrawn areas fall above the dot threshold, so they print as blank.
		MyCanvas.drawColor(android.graphics.Color.WHITE);
	}

	public Data_Bmp(Bitmap bmp) {
		Width = bmp.getWidth();
		Height = bmp.getHeight();
		MyBitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
		// 建立绘图环境/指定画布及边界 MyCanvas
		MyCanvas = new Canvas(MyBitmap);
		// A new ARGB_8888 bitmap starts fully transparent, which reads as 0x000000 once alpha is
		// masked and would print as a dot; painting white first turns transparent source pixels
		// white.
		MyCanvas.drawColor(android.graphics.Color.WHITE);

		// The source is drawn at the origin onto a bitmap of its own size, so later drawing
		// changes only this copy and not the caller's bitmap.
		MyCanvas.drawBitmap(bmp, 0, 0, null);
	}

	/**
	 * 销毁
	 */
	public void Destroy() {
		// After this, every drawing and conversion call throws NullPointerException, while
		// getWidth and getHeight still return the old sizes.
		MyBitmap = null;
		MyCanvas = null;
	}

	@Override
	protected void finalize() throws Throwable {
		Destroy();
		super.finalize();
	}

	/**
	 * 获得图片宽度
	 * 
	 * @return 图片宽度
	 */
	public int getWidth() {
		return Width;
	}

	/**
	 * 获得图片高度
	 * 
	 * @return 图片高度
	 */
	public int getHeight() {
		return Height;
	}

	/**
	 * 获得点阵数据的长度
	 * 
	 * @return 点阵数据的长度
	 */
	public int getDataLength() {
		return DataLength;
	}

	/**
	 * 输入图片函数 DrawPic
	 * 
	 * @param picname
	 *            待导入图片路径
	 * @param x
	 *            起始X位
	 * @param y
	 *            起始Y位
	 * @return 1
	 */
	public int DrawPic(String picname, float x, float y) {
		try {
			// Draws the decoded file with its top-left corner at (x, y), and anything outside the
			// canvas is clipped; errors such as a missing file are only printed, and 1 is returned
			// either way.
			FileInputStream in = new FileInputStream(picname);
			BitmapDrawable tmp = new BitmapDrawable(in);
			in.close();
			Bitmap bmp = tmp.getBitmap();
			MyCanvas.drawBitmap(bmp, x, y, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return 1;
	}

	/**
	 * 绘制线段函数 DrawLine
	 * 
	 * @param x1
	 *            起点坐标X
	 * @param y1
	 *            起点坐标Y
	 * @param x2
	 *            终点坐标X
	 * @param y2
	 *            终点坐标Y
	 * @return 1
	 */
	public int DrawLine(float x1, float y1, float x2, float y2) {
		// Only the colour and style affect drawLine, not the typeface or text size; the stroke
		// width stays 0, which Android draws as a one-pixel hairline.
		Paint mPaint = new Paint();
		mPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
		mPaint.setTextSize(22);
		mPaint.setColor(android.graphics.Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		MyCanvas.drawLine(x1, y1, x2, y2, mPaint);
		return 1;
	}

	/**
	 * 绘制文字函数 DrawText
	 * 
	 * @param Text
	 *            文字内容
	 * @param x
	 *            起点坐标X
	 * @param y
	 *            起点坐标Y
	 * @return 1
	 */
	public int DrawText(String Text, float x, float y) {
		Paint mPaint = new Paint();
		mPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
		mPaint.setTextSize(22);
		mPaint.setColor(android.graphics.Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		// y is the text baseline, so glyphs rise above it, and with STROKE style the 22-pixel
		// glyphs are drawn as outlines rather than filled.
		MyCanvas.drawText(Text, 0, Text.length(), x, y, mPaint);
		return 1;
	}

	/**
	 * 绘制文字函数 DrawTextI
	 * 
	 * @param tf
	 *            字体
	 * @param Text
	 *            文字内容
	 * @param x
	 *            起点坐标X
	 * @param y
	 *            起点坐标Y
	 * @return 1
	 */
	public int DrawTextI(Typeface tf, String Text, float x, float y) {
		Paint mPaint = new Paint();
		mPaint.setTypeface(tf);
		mPaint.setTextSize(22);
		mPaint.setColor(android.graphics.Color.BLACK);
		mPaint.setStyle(Paint.Style.STROKE);
		MyCanvas.drawText(Text, 0, Text.length(), x, y, mPaint);
		return 1;
	}

	/**
	 * 点阵数据二维数组转换为字节数组
	 * 
	 * @param a
	 *            点阵数据二维数组
	 * @return 字节数组
	 */
	byte[][] DotToByte(byte a[][]) {

		// Expects the row-major matrix from GetPrintData78M, with 1 for a dot and at least one
		// row; w_len equals the column count whenever that is at most 420, and columns past the
		// input width stay 0 in the 420-byte output rows.
		int h_len, w_len;
		w_len = a[0].length % 421;
		if ((a.length % 16) > 0)
			h_len = (a.length / 16 + 1) * 2;
		else
			h_len = a.length / 8;

		// Two output rows per 16 source rows, rounded up, each 420 bytes wide. For example, 720 rows
		// give 90, and 100 rows give 14.
		byte b1[][] = new byte[h_len][420];
		for (int t = 0; t < h_len; t++)
			for (int t1 = 0; t1 < 420; t1++) {
				b1[t][t1] = 0;
			}

		// Each column is walked top to bottom in groups of 16 rows, and each group fills one byte
		// in output row x and one in x+1.
		for (int i = 0; i < w_len; i++) {
			int y = 0, x = 0;
			while (true) {
				// 每16行一组：偶数行写入第x行字节，奇数行写入第x+1行字节
				for (int j = 0; j < 8; j++) {
					if (a[y][i] == 1) {
						// Row 16g+2j sets bit 7-j of b1[2g][i], and row 16g+2j+1 sets the same bit
						// of b1[2g+1][i]; for example, row 17 has g=1, j=0 and is odd, so it sets
						// bit 7 of b1[3][i].
						b1[x][i] = (byte) (b1[x][i] | ((1 << (7 - j))));
					}
					y++;
					// Stopping at the last row leaves the rest of the byte at zero, and the check
					// after the loop then ends this column.
					if (y >= a.length) {
						break;
					}
					if (a[y][i] == 1) {
						b1[x + 1][i] = (byte) (b1[x + 1][i] | ((1 << (7 - j))));
					}
					y++;
					if (y >= a.length) {
						break;
					}
				}

				if (y >= a.length) {
					break;
				}
				x += 2;
			}
		}

		return b1;
	}

	/**
	 * 点阵数据二维数组转换为字节数组
	 * 
	 * @param a
	 *            点阵数据二维数组
	 * @return 字节数组
	 */
	byte[][] DotToByte3(byte a[][]) {
		// Packs only even source rows: bit 7-j of b1[x][i] comes from row 16x+2j, so odd rows are
		// dropped; 720 rows give 45 output rows, and row 34 (x=2, j=1) sets bit 6 of b1[2][i].
		int h_len, w_len;
		w_len = a[0].length % 421;
		if ((a.length % 16) > 0)
			h_len = a.length / 16 + 1;
		else
			h_len = a.length / 16;

		byte b1[][] = new byte[h_len][420];
		for (int t = 0; t < h_len; t++)
			for (int t1 = 0; t1 < 420; t1++) {
				b1[t][t1] = 0;
			}

		for (int i = 0; i < w_len; i++) {
			int y = 0, x = 0;
			while (true) {
				// 只取偶数行，每16行组成一个字节
				for (int j = 0; j < 8; j++) {
					if (a[y][i] == 1) {
						b1[x][i] = (byte) (b1[x][i] | ((1 << (7 - j))));
					}
					y += 2;
					if (y >= a.length) {
						break;
					}
				}

				if (y >= a.length) {
					break;
				}
				x += 1;
			}
		}

		return b1;
	}

	/**
	 * 获取图片的打印数据 将打印机图片转换为数组
	 * 
	 * @return 图片的二维数组
	 */
	public byte[][] GetPrintData78MII() {
		// Only the returned data is capped at 420 columns; the Width field is left as it is.
		int width = Width;
		if (width > 420) {
			width = 420;
		}
		// Each byte covers 16 source rows but samples only every second one. For example, Height
		// 720 gives (720 + 15) / 16 = 45 rows, and row 44 reads rows 704 to 718.
		byte Data_PrintData[][] = new byte[(Height + 15) / 16][width * 1];
		// The array is exactly min(Width, 420) columns wide, so a 300-pixel image gives 300 bytes
		// per row, not the fixed 420 of DotToByte.
		for (int j = 0; j <= ((Height + 15) / 16 - 1); j++)
			for (int i = 0; i <= (width - 1); i++) {
				int Bits = 0;
				for (int l = 0; l <= 7; l++) {
					// 隔行取点
					int Row = (j * 8 + l) * 2;
					int PixValue;
					if (Row < Height) {
						PixValue = MyBitmap.getPixel(i, Row) & 0x00FFFFFF;
					} else {
						// 自动填充空白点
						PixValue = 0x00FFFFFF;
					}

					// Bits fills from the left, so the sampled row j*16 ends in bit 7 and row
					// j*16+14 in bit 0.
					Bits = Bits << 1;
					// The test compares the whole packed RGB number, so red weighs most: 0xDFFFFF
					// counts as a dot, while 0xE0E0E1 does not.
					if (PixValue <= 0x00E0E0E0) {
						Bits++;
					}
				}
				Data_PrintData[j][i * 1] = (byte) (Bits);
			}
		return Data_PrintData;
	}

	/**
	 * 保存图片的打印数据 将打印机图片转换保存文件(图片的二维数组)
	 * 
	 * String FileName 待保存文件名
	 */
	public int SavePrintDataToFile(String FileName) {
		// The buffer holds a 5-byte header, 3 bytes per column and a 4-byte trailer with room to
		// spare; for Width 900 it is 3793 bytes, of which at most 2709 are used.
		byte[] ESC0 = new byte[(Width + 23) * 24 / 8 + 1024];// 开始打印设置
		boolean EmptyLine;

		FileOutputStream fos = null;
		DataOutputStream w = null;

		try {
			// The file is truncated; if opening fails, w stays null, so the bands are still
			// computed but nothing is written and DataLength is not updated.
			fos = new FileOutputStream(FileName, false);
			w = new DataOutputStream(fos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// One band per 24 rows, rounded up: Height 720 gives 30 bands, and Height 100 gives 5,
		// whose last 20 rows are padded white.
		for (int m = 0; m <= (Height + 23) / 24 - 1; m++) {
			ESC0[0] = 0x1B;// 打开打印设置
			ESC0[1] = 0x2A;// 打开打印设置
			ESC0[2] = 0x27;// 文件方式
			// These bytes are reset for every band because the trim step below may have lowered
			// them for the previous band.
			ESC0[3] = (byte) (Width & 0xFF);// 图片宽度低位
			ESC0[4] = (byte) (Width >> 8);// 图片宽度高位
			// NoData stays 1 until the band holds any dot, and EmptyLineCount restarts at every
			// dot, so after the column loop it holds the run of blank columns at the right end.
			int EmptyLineCount = 0, NoData = 1;
			int m_msg = 5;// *ESC0+5
			for (int k = 0; k <= Width - 1; k++) {
				EmptyLine = true;
				for (int l = 0; l <= 2; l++) {
					int Bits = 0;
					for (int o = 0; o <= 7; o++) {
						int PixValue;
						if (m * 24 + l * 8 + o < Height) {
							// l picks one of the column's three bytes and o the bit inside it, so
							// the band's first row lands in bit 7 of the first byte.
							PixValue = MyBitmap.getPixel(k, m * 24 + l * 8 + o) & 0x00FFFFFF;
						} else {
							// 自动填充空白点
							PixValue = 0x00FFFFFF;
						}

						Bits = Bits << 1;
						if (PixValue <= 0x00E0E0E0) {
							Bits++;
							EmptyLine = false;// 有点
							NoData = 0;// 有数据
							EmptyLineCount = 0;// 空白行计数
						}
					}
					ESC0[m_msg++] = (byte) (Bits);
				}

				if (EmptyLine == true) {
					EmptyLineCount++; // 本行为空白则计数+1
				} else {
					// 本行为不空白则空白行计数复位
					EmptyLineCount = 0;
				}
			}

			if (NoData == 0) {
				if (EmptyLineCount > 0) {
					// Trailing blank columns are dropped at 3 bytes each: Width 900 with the last
					// 100 columns blank moves m_msg from 2705 to 2405 and sends a width of 800.
					m_msg -= 3 * EmptyLineCount;
					ESC0[3] = (byte) ((Width - EmptyLineCount) & 0xFF);
					ESC0[4] = (byte) ((Width - EmptyLineCount) >> 8);
				}
			}
			// The trailer is CR followed by ESC J 24, which feeds 24 dots, the band height, so the
			// next band starts right below this one.
			ESC0[m_msg++] = 0x0D;
			ESC0[m_msg++] = 0x1B;
			ESC0[m_msg++] = 0x4A;
			ESC0[m_msg++] = 0x18;
			
			if (w != null) {
				try {
					// A band without dots sends only the 24-dot feed, which skips the image
					// command but still advances the paper by one band.
					if (NoData != 0) {
						w.writeByte(0x1B);
						w.writeByte(0x4A);
						w.writeByte(0x18);
					} else {
						w.write(ESC0, 0, m_msg);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (w != null) {
			try {
				// The size is read before closing and counts every byte written through w during
				// this call.
				DataLength = w.size();
				w.flush();
				w.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return 1;
	}

	/**
	 * 保存图片的打印数据 将打印机图片转换保存文件(图片的二维数组)
	 * 
	 * String FileName 待保存文件名
	 */
	public int SavePrintDataToFile9(String FileName) {
		// Works like SavePrintDataToFile, but with 8-row bands of one byte per column, so only
		// part of the buffer is used.
		byte[] ESC0 = new byte[(Width + 23) * 24 / 8 + 1024];// 开始打印设置
		boolean EmptyLine;

		FileOutputStream fos = null;
		DataOutputStream w = null;

		try {
			fos = new FileOutputStream(FileName, false);
			w = new DataOutputStream(fos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Height 720 gives 90 bands; the inner l loop runs once, so l*8 is always 0 and bit 7
		// holds row m*8.
		for (int m = 0; m <= (Height + 7) / 8 - 1; m++) {
			ESC0[0] = 0x1B;// 打开打印设置
			ESC0[1] = 0x2A;// 打开打印设置
			ESC0[2] = 0x01;// 文件方式
			ESC0[3] = (byte) (Width & 0xFF);// 图片宽度低位
			ESC0[4] = (byte) (Width >> 8);// 图片宽度高位
			int EmptyLineCount = 0, NoData = 1;
			int m_msg = 5;// *ESC0+5
			for (int k = 0; k <= Width - 1; k++) {
				EmptyLine = true;
				for (int l = 0; l <= 0; l++) {
					int Bits = 0;
					for (int o = 0; o <= 7; o++) {
						int PixValue;
						if (m * 8 + l * 8 + o < Height) {
							PixValue = MyBitmap.getPixel(k, m * 8 + l * 8 + o) & 0x00FFFFFF;
						} else {
							// 自动填充空白点
							PixValue = 0x00FFFFFF;
						}

						Bits = Bits << 1;
						if (PixValue <= 0x00E0E0E0) {
							Bits++;
							EmptyLine = false;// 有点:
							NoData = 0;//本行有数据
							EmptyLineCount = 0;//空白行计数复位
						}
					}

					ESC0[m_msg++] = (byte) (Bits);
				}

				if (EmptyLine == true) {
					EmptyLineCount++; // 本行为空白则计数+1
				} else {
					// 本行为不空白则空白行计数复位
					EmptyLineCount = 0;
				}
			}

			if (NoData == 0) {
				if (EmptyLineCount > 0) {
					// With one byte per column, each trailing blank column removes one byte here,
					// not three.
					m_msg -= EmptyLineCount;
					ESC0[3] = (byte) ((Width - EmptyLineCount) & 0xFF);
					ESC0[4] = (byte) ((Width - EmptyLineCount) >> 8);
				}
			}

			// Feeds 8 dots, matching the 8-row band height.
			ESC0[m_msg++] = 0x0D;// 打印并换行
			ESC0[m_msg++] = 0x1B;// 换行
			ESC0[m_msg++] = 0x4A;
			ESC0[m_msg++] = 0x08;// 8
			
			if (w != null) {
				try {
					if (NoData != 0) {
						w.writeByte(0x1B);
						w.writeByte(0x4A);
						w.writeByte(0x08);
					} else {
						w.write(ESC0, 0, m_msg);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (w != null) {
			try {
				DataLength = w.size();
				w.flush();
				w.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		return 1;
	}

	/**
	 * 保存图片的打印到输出流 将打印机图片转换保存OutputStream中(图片的二维数组)
	 * 
	 * OutputStream output 待保存输出流
	 */
	public int SavePrintDataToStream9(OutputStream output) {
		// Same band encoding as SavePrintDataToFile9, written to the caller's stream instead of a
		// file.
		byte[] ESC0 = new byte[(Width + 23) * 24 / 8 + 1024];// 开始打印设置
		boolean EmptyLine;

		DataOutputStream w = null;

		try {
			// Closing w at the end also closes output, and DataLength counts only the bytes of
			// this call because w is new each time.
			w = new DataOutputStream(output);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		for (int m = 0; m <= (Height + 7) / 8 - 1; m++) {
			ESC0[0] = 0x1B;// 打开打印设置
			ESC0[1] = 0x2A;// 打开打印设置
			ESC0[2] = 0x01;// 文件方式
			ESC0[3] = (byte) (Width & 0xFF);// 图片宽度低位
			ESC0[4] = (byte) (Width >> 8);// 图片宽度高位
			int EmptyLineCount = 0, NoData = 1;
			int m_msg = 5;// *ESC0+5
			for (int k = 0; k <= Width - 1; k++) {
				EmptyLine = true;
				for (int l = 0; l <= 0; l++) {
					int Bits = 0;
					for (int o = 0; o <= 7; o++) {
						int PixValue;
						if (m * 8 + l * 8 + o < Height) {
							PixValue = MyBitmap.getPixel(k, m * 8 + l * 8 + o) & 0x00FFFFFF;
						} else {
							// 自动填充空白点
							PixValue = 0x00FFFFFF;
						}

						Bits = Bits << 1;
						if (PixValue <= 0x00E0E0E0) {
							Bits++;
							EmptyLine = false;// 有点
							NoData = 0;// 有数据
							EmptyLineCount = 0;// 空白行计数复位
						}
					}

					ESC0[m_msg++] = (byte) (Bits);
				}

				if (EmptyLine == true) {
					EmptyLineCount++; // 本行为空白则计数+1
				} else {
					// 本行为不空白则空白行计数复位
					EmptyLineCount = 0;
				}
			}

			if (NoData == 0) {
				if (EmptyLineCount > 0) {
					m_msg -= EmptyLineCount;
					ESC0[3] = (byte) ((Width - EmptyLineCount) & 0xFF);
					ESC0[4] = (byte) ((Width - EmptyLineCount) >> 8);
				}
			}
			ESC0[m_msg++] = 0x0D;// *打印并换行
			ESC0[m_msg++] = 0x1B;// *换行
			ESC0[m_msg++] = 0x4A;
			ESC0[m_msg++] = 0x08;// 8
			if (w != null) {
				try {
					if (NoData != 0) {
						w.writeByte(0x1B);
						w.writeByte(0x4A);
						w.writeByte(0x08);
					} else {
						w.write(ESC0, 0, m_msg);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (w != null) {
			try {
				DataLength = w.size();
				w.flush();
				w.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 获取图片的打印数据 将打印机图片转换为数组
	 * 
	 * @return 图片的二维数组
	 */
	public byte[][] GetPrintData78M() {

		// Reads the bitmap's own size, which the constructors keep equal to Width and Height.
		int width = MyBitmap.getWidth();
		int height = MyBitmap.getHeight();
		int PixValue;
		if (width > 420) {
			width = 420;
		}

		// One byte per pixel, 1 for a dot by the same threshold as the other converters, before
		// DotToByte packs it.
		byte a[][] = new byte[height][width];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++) {
				PixValue = MyBitmap.getPixel(x, y);
				PixValue = PixValue & 0xFFFFFF;
				if (PixValue <= 0XE0E0E0) {
					a[y][x] = 1;
				} else {
					a[y][x] = 0;
				}
			}
		// Rows are paired as described in DotToByte, producing two rows of 420 bytes per 16 rows,
		// rounded up.
		byte[][] b = DotToByte(a);

		return b;
	}

	/**
	 * 保存图片的打印数据到输出流 将打印机图片转换保存OutputStream中(图片的二维数组)
	 * 
	 * OutputStream output 待保存输出流
	 */
	public int SavePrintDataToStream(OutputStream output) {
		// Same 24-row band encoding as SavePrintDataToFile, written to the caller's stream;
		// closing w at the end also closes output.
		byte[] ESC0 = new byte[(Width + 23) * 24 / 8 + 1024];// 开始打印设置
		boolean EmptyLine;

		DataOutputStream w = null;

		try {
			w = new DataOutputStream(output);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		for (int m = 0; m <= (Height + 23) / 24 - 1; m++) {
			ESC0[0] = 0x1B;// 打开打印设置
			ESC0[1] = 0x2A;// 打开打印设置
			ESC0[2] = 0x27;// 文件方式
			ESC0[3] = (byte) (Width & 0xFF);// 图片宽度低位
			ESC0[4] = (byte) (Width >> 8);// 图片宽度高位
			int EmptyLineCount = 0, NoData = 1;
			int m_msg = 5;// *ESC0+5
			for (int k = 0; k <= Width - 1; k++) {
				EmptyLine = true;
				for (int l = 0; l <= 2; l++) {
					int Bits = 0;
					for (int o = 0; o <= 7; o++) {
						int PixValue;
						if (m * 24 + l * 8 + o < Height) {
							PixValue = MyBitmap.getPixel(k, m * 24 + l * 8 + o) & 0x00FFFFFF;
						} else {
							// 自动填充空白点
							PixValue = 0x00FFFFFF;
						}

						Bits = Bits << 1;
						if (PixValue <= 0x00E0E0E0) {
							Bits++;
							EmptyLine = false;// 有点
							NoData = 0;// 有数据
							EmptyLineCount = 0;// 空白行计数强制复位
						}
					}
					ESC0[m_msg++] = (byte) (Bits);
				}

				if (EmptyLine == true) {
					EmptyLineCount++; // 本行为空白则计数+1
				} else {
					EmptyLineCount = 0;// 本行为不空白则空白行计数复位
				}
			}

			if (NoData == 0) {
				if (EmptyLineCount > 0) {
					m_msg -= 3 * EmptyLineCount;
					ESC0[3] = (byte) ((Width - EmptyLineCount) & 0xFF);
					ESC0[4] = (byte) ((Width - EmptyLineCount) >> 8);
				}
			}

			ESC0[m_msg++] = 0x0D;// 打印并换行
			ESC0[m_msg++] = 0x1B;// 换行
			ESC0[m_msg++] = 0x4A;
			ESC0[m_msg++] = 0x18;

			if (w != null) {
				try {
					if (NoData != 0) {
						w.writeByte(0x1B);
						w.writeByte(0x4A);
						w.writeByte(0x18);
					} else {
						w.write(ESC0, 0, m_msg);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		if (w != null) {
			try {
				DataLength = w.size();
				w.flush();
				w.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return 1;
	}

	/**
	 * 保存图片到输出流 将图形对象保存OutputStream中
	 * 
	 * OutputStream output 待保存输出流
	 */
	public int SaveToStream(OutputStream output) {
		// Closing the buffered wrapper in finally flushes the PNG bytes and also closes the
		// caller's stream.
		OutputStream pathOut = new BufferedOutputStream(output);
		try {
			// 是指写入到输出流 pathOut 中。100 表示不进行压缩。png 是无损格式，会忽略此项。
			MyBitmap.compress(Bitmap.CompressFormat.PNG, 90, pathOut);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				pathOut.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 保存图片到文件 将图形对象保存File中
	 * 
	 * FileName 待保存文件名
	 */
	public int SaveToFile(String FileName) {
		// If the file cannot be opened, pathOut stays null, and the close in finally throws; the
		// inner catch prints that, and 1 is still returned.
		OutputStream pathOut = null;
		try {
			pathOut = new BufferedOutputStream(new FileOutputStream(FileName, false));
			// 是指写入到输出流 pathOut 中。100 表示不进行压缩。png 是无损格式，会忽略此项。
			MyBitmap.compress(Bitmap.CompressFormat.PNG, 90, pathOut);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				pathOut.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return 1;
	}

	/**
	 * 获取图像数据（返回空字符串）
	 * 
	 */
	public String GetData() {
		String ESC = "";
		for (int x = 0; x <= Width - 1; x++) {
			for (int y = 0; y <= Height - 1; y++) {
				for (int s = 0; s <= 24; s++) {
				}
			}
		}
		return ESC;
	}
}

/*
 * Gzip helpers for text. compress returns the gzip bytes carried in an ISO-8859-1 string, while
 * uncompress takes a byte array, so a caller making a round trip converts with
 * getBytes("ISO-8859-1") in between. Null or empty input returns early in both methods.
 */
package com.pelbenia.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * gzip压缩工具类
 * @ClassName: ZipUtil 
 *
 */
public class ZipUtil {

	/**
	 * 使用gzip进行压缩
	 */
	public static String compress(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return str;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		// getBytes uses the platform default charset.
		gzip.write(str.getBytes());
		// close finishes the deflater and writes the gzip trailer, so it must come before out is
		// read.
		gzip.close();
		// ISO-8859-1 maps each byte value 0-255 to exactly one char, so the compressed bytes
		// survive the conversion unchanged.
		return out.toString("ISO-8859-1");
	}

	/**
	 * 使用gzip进行解压缩
	 */
	public static String uncompress(byte[] bytes) {
		if (bytes == null || bytes.length == 0) {
			// Null or empty input yields "", whereas a corrupt gzip stream yields null through the
			// catch below.
			return "";
		}
		ByteArrayOutputStream out = null;
		ByteArrayInputStream in = null;
		GZIPInputStream ginzip = null;
		String decompressed = null;
		try {
			out = new ByteArrayOutputStream();
			in = new ByteArrayInputStream(bytes);
			ginzip = new GZIPInputStream(in);
			byte[] buffer = new byte[256];
			int count = -1;
			// read returns -1 at end of stream; a count of 0 writes nothing.
			while ((count = ginzip.read(buffer)) >= 0) {
				out.write(buffer, 0, count);
			}
			// Decodes the inflated bytes with the platform default charset.
			decompressed = out.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (ginzip != null) {
				try {
					ginzip.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return decompressed;
	}
}

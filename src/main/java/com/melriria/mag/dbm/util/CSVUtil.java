package com.melriria.mag.dbm.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class CSVUtil {
    public static String[] splitLine(String line) {
        // Whitespace around commas is dropped and trailing empty fields are kept, so "a,b,," gives
        // four items; quoted fields are not handled.
        return line.split("\\s*,\\s*", -1);
    }

    public static BufferedReader getBufferedReader(String filePath) throws UnsupportedEncodingException, FileNotFoundException {
        // Files are read as Windows-31J; other encodings will garble the text.
        return new BufferedReader( new InputStreamReader( new FileInputStream( filePath ), "Windows-31J" ) );
    }
}

/*
 * Adds CSV loading to the Author record. Each line of the file becomes a new Author with an id and
 * a text, and is inserted by its own save call.
 */
package com.melriria.mag.dbm.dao;

import com.melriria.mag.dbm.util.CSVUtil;

import java.io.BufferedReader;

import org.apache.torque.om.Persistent;

public class Author extends BaseAuthor implements Persistent {
    /**
     * Zero-based column positions within one split CSV line: the id comes first, the text second.
     */
    private static final int AUTHOR_ID=0;
    private static final int AUTHOR_TXT=1;

    public static void csv2DB(String filePath) {
        try (BufferedReader br = CSVUtil.getBufferedReader(filePath)) {
            String line;
            while((line = br.readLine()) != null) {
                String[] items = CSVUtil.splitLine(line);
                Author author = new Author();
                author.setAuthorId(items[AUTHOR_ID]);
                author.setAuthorTxt(items[AUTHOR_TXT]);
                // A fresh Author counts as new, so save() inserts it and commits in its own
                // transaction. Rows saved before a failure stay stored.
                author.save();
            }            
        } catch(Exception e) {
            // Any failure, such as a line with fewer than two items, stops reading the rest of the
            // file. It is only printed and never reaches the caller.
            e.printStackTrace();
        }
    }

}

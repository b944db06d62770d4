/*
 * Writes files whose content bytes are replaced through a random byte-substitution table chosen
 * anew for each stream. The constructor writes a two-byte marker and then the 256-byte table
 * itself, so the file holds what is needed to map the bytes back. Array writes then pass each byte
 * through the table.
 */
package com.taldedor.ri.routinginspection.glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SignFileOutputStream extends FileOutputStream {
    byte[] BYTE_MAP = new byte[256];

    public SignFileOutputStream(String path) throws IOException {
        this(new File(path));
    }

    public SignFileOutputStream(File file) throws IOException {
        super(file);

        // The table starts as the identity and then swaps each slot with a random one. Swaps keep
        // it a permutation, so every byte value appears exactly once and the mapping can be
        // reversed.
        for (int i = 0; i < 256; i++) {
            BYTE_MAP[i] = (byte) i;
        }

        Random random = new Random();

        for (int i = 0; i < BYTE_MAP.length; i++) {
            int rand = random.nextInt(256);

            byte tmp = BYTE_MAP[i];
            BYTE_MAP[i] = BYTE_MAP[rand];
            BYTE_MAP[rand] = tmp;
        }

        super.write(new byte[]{0x1A, 0x2A}, 0, 2);
        super.write(BYTE_MAP, 0, 256);
    }

    @Override
    public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        for (int i = byteOffset; i < byteOffset + byteCount; i++) {
            // Masking with 0xff turns the signed byte into an index from 0 to 255; for example,
            // byte -1 indexes slot 255. The caller's array is overwritten with the mapped values.
            buffer[i] = BYTE_MAP[buffer[i] & 0xff];
        }

        super.write(buffer, byteOffset, byteCount);
    }
}

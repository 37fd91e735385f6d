/*
 * Implements the ChaCha20 block permutation and the HChaCha20 subkey derivation over 16-word int
 * states. hChaCha20 builds a state from the constants, key and nonce, runs permute, which applies
 * quarterRound across columns and then diagonals, and returns eight words.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaCha20Core {

    /**
     * Sixteen constant bytes, read as four little-endian words, that fill state words 0 to 3.
     */
    public static final int[] CONSTANTS = toIntArray(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});

    // 20 rounds: 10 iterations of column and diagonal rounds
    public static void permute(int[] inputState) {
        int iterations = 0;

        while (iterations < 10) {
            quarterRound(inputState, 0, 4, 8, 12);
            quarterRound(inputState, 1, 5, 9, 13);
            quarterRound(inputState, 2, 6, 10, 14);
            quarterRound(inputState, 3, 7, 11, 15);
            // These four calls mix the diagonals, after the four column calls above.
            quarterRound(inputState, 0, 5, 10, 15);
            quarterRound(inputState, 1, 6, 11, 12);
            quarterRound(inputState, 2, 7, 8, 13);
            quarterRound(inputState, 3, 4, 9, 14);

            iterations++;
        }
    }

    public static void quarterRound(int[] state, int idx1, int idx2, int idx3, int idx4) {
        int val1 = state[idx1];
        int val2 = state[idx2];
        int val3 = state[idx3];
        int val4 = state[idx4];

        int newVal1 = val1 + val2;
        state[idx1] = newVal1;

        int mixed4 = newVal1 ^ val4;
        // Rotates left by 16; Java masks int shift counts to five bits, so >>> -16 shifts by 16,
        // and likewise -12, -8 and -7 below.
        int newVal4 = mixed4 << 16 | mixed4 >>> -16;
        state[idx4] = newVal4;

        int newVal3 = val3 + newVal4;
        state[idx3] = newVal3;

        int mixed2 = val2 ^ newVal3;
        int newVal2 = mixed2 << 12 | mixed2 >>> -12;
        state[idx2] = newVal2;

        int finalVal1 = newVal1 + newVal2;
        state[idx1] = finalVal1;

        int mixed4_2 = newVal4 ^ finalVal1;
        int newVal4_2 = mixed4_2 << 8 | mixed4_2 >>> -8;
        state[idx4] = newVal4_2;

        int newVal3_2 = newVal3 + newVal4_2;
        state[idx3] = newVal3_2;

        int finalVal2 = newVal2 ^ newVal3_2;
        state[idx2] = finalVal2 << 7 | finalVal2 >>> -7;
    }

    public static int[] toIntArray(byte[] byteArray) {
        int length = byteArray.length;
        int mask = 3;

        // Length must be a multiple of four: 16 bytes give four ints, while 10 bytes leave
        // remainder 2, which is reported and yields null.
        if ((length & mask) != 0) {
            String errorMessage = "invalid input length";
            AirshipLogger.illegalArgument(errorMessage);
            return null;
        }

        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        ByteBuffer byteBuffer = ByteBuffer.wrap(byteArray).order(byteOrder);

        IntBuffer intBuffer = byteBuffer.asIntBuffer();
        int remainingIntegers = intBuffer.remaining();

        int[] result = new int[remainingIntegers];
        intBuffer.get(result);

        return result;
    }

    // derives a subkey from the key and the first four nonce words
    public static int[] hChaCha20(int[] key, int[] nonce) {
        int[] data = new int[16];
        int constantLength = CONSTANTS.length;

        System.arraycopy(CONSTANTS, 0, data, 0, constantLength);
        // The key must hold at least eight words; they fill state words 4 to 11, and nonce words 0
        // to 3 fill 12 to 15.
        System.arraycopy(key, 0, data, constantLength, 8);

        data[12] = nonce[0];
        data[13] = nonce[1];
        data[14] = nonce[2];
        data[15] = nonce[3];

        ChaCha20Core.permute(data);

        // Output is words 0 to 3 and 12 to 15 of the permuted state, with no addition of the input
        // state, packed into the first eight slots.
        data[4] = data[12];
        data[5] = data[13];
        data[6] = data[14];
        data[7] = data[15];

        return Arrays.copyOf(data, 8);
    }
}

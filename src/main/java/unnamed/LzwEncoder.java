package unnamed;

import java.io.IOException;
import java.io.OutputStream;

class LzwEncoder {

	int maxBits = 12;
	int maxTableSize = 1 << maxBits;
	// hash table and matching code table
	int hashKeys[] = new int[5003];
	int codeTable[] = new int[5003];

	int hashSize = 5003;

	// initial number of bits/code
	int initBits;
	// first unused entry
	int freeCode = 0;

	// set after a clear code; the next write goes back to the initial code size
	boolean clearFlag = false;

	// number of bits/code
	int codeSize;
	int clearCode;
	int endCode;
	// largest code that fits in the current code size
	int maxCode;

	// input image stuff
	private int width, height;
	private byte[] pixels;
	private int initCodeSize;
	private int remaining;
	private int readPos;         // position while reading data

	// output bit accumulator
	int accumulator = 0;
	int bitCount = 0;
	int[] bitMasks = {0x0000, 0x0001, 0x0003, 0x0007,
			0x000F, 0x001F, 0x003F, 0x007F,
			0x00FF, 0x01FF, 0x03FF, 0x07FF,
			0x0FFF, 0x1FFF, 0x3FFF, 0x7FFF, 0xFFFF
	};

	byte accumBuffer[] = new byte[256];
	int bufferLength = 0;


	//--------------------------------------
	LzwEncoder(int dx, int dy, byte pix[], int colorDepth) {
		width = dx;
		height = dy;
		pixels = pix;
		initCodeSize = Math.max(2, colorDepth);

	}

	void addByte(byte aByte, OutputStream outs)
			throws IOException {
		accumBuffer[bufferLength++] = aByte;
		if (bufferLength >= 254) {         // always room for the ending zero length
			flushBlock(outs);
		}
	}


	// Clears the hash table and writes a clear code.
	void emitClear(OutputStream outs)
			throws IOException {
		clearHash(hashSize);
		freeCode = clearCode + 2;
		clearFlag = true;
		writeCode(clearCode, outs);
	}


	void clearHash(int hsize) {
		int byte4fill = -1;
		for (int i = 0; i < hsize; i++) {
			hashKeys[i] = byte4fill;
		}
	}

	/**
	 *      Compress stream.
	 * @param initBits Number of bits per code at the start.
	 * @param outs Stream to write to.
	 */
	void compress(int initBits, OutputStream outs)
			throws IOException {
		int pixel, entCode, disp, hsize_reg;
		int hshift;

		// Setup
		this.initBits = initBits;
		clearFlag = false;
		codeSize = this.initBits;
		maxCode = bitMask(codeSize);
		clearCode = 1 << (initBits - 1);
		endCode = clearCode + 1;
		freeCode = clearCode + 2;
		bufferLength = 0;

		entCode = nextPixel();

		hshift = 0;
		for (int fcode = hashSize; fcode < 65536; fcode *= 2)
			++hshift;
		hshift = 8 - hshift;                // set hash code range
		hsize_reg = hashSize;
		clearHash(hsize_reg);                          // clear hash table

		writeCode(clearCode, outs);

		outer_loop:
		while ((pixel = nextPixel()) != -1) {
			int c = (pixel << maxBits) + entCode;
			int i = (pixel << hshift) ^ entCode;    // xor hashing


			if (hashKeys[i] == c) {
				entCode = codeTable[i];
				continue;
			} else if (hashKeys[i] >= 0) {        // non-empty slot
				disp = hsize_reg - i;         // secondary hash
				if (i == 0) {
					disp = 1;
				}
				do {
					if ((i -= disp) < 0) {
						i += hsize_reg;
					}

					if (hashKeys[i] == c) {
						entCode = codeTable[i];
						continue outer_loop;
					}
				} while (hashKeys[i] >= 0);
			}
			writeCode(entCode, outs);
			entCode = pixel;
			if (freeCode < maxTableSize) {
				codeTable[i] = freeCode++; // Add if room (else overflow)
				hashKeys[i] = c;
			} else {
				emitClear(outs);
			}
		}
		// Write the last code and the end code.
		writeCode(entCode, outs);
		writeCode(endCode, outs);
	}


	void encode(OutputStream outs) throws IOException {
		outs.write(initCodeSize); // write initial code size
		remaining = width * height;
		readPos = 0;  // reset reading point

		compress(initCodeSize + 1, outs); // compress and write the pixel data

		outs.write(0);  // write block terminator
	}

	// Write the buffered bytes as one block.
	void flushBlock(OutputStream outs)
			throws IOException {
		if (bufferLength > 0) {
			outs.write(bufferLength);
			outs.write(accumBuffer, 0, bufferLength);
			bufferLength = 0;
		}
	}


	// get the next pixel from the pixel array, or -1 when none are left
	private int nextPixel() {
		if (remaining == 0)
			return -1;
		remaining--;
		byte pix = pixels[readPos++];

		return pix & 0xff;
	}


	/**
	 * Pack LZW codes into bytes.
	 *
	 * @param code   Code to write, using the current code size.
	 * @param outs   Stream to write into.
	 */
	void writeCode(int code, OutputStream outs)
			throws IOException {
		accumulator &= bitMasks[bitCount];
		if (bitCount > 0) {
			accumulator |= (code << bitCount);
		} else {
			accumulator = code;
		}

		bitCount += codeSize;

		while (bitCount >= 8) {
			addByte((byte) (accumulator & 0xFF), outs);
			accumulator >>= 8;
			bitCount -= 8;
		}

		// If the next entry is going to be too big for the code size,
		// then increase it, if possible.
		{
			if (freeCode > maxCode || clearFlag) {
				if (clearFlag) {
					maxCode = bitMask(codeSize = initBits);
					clearFlag = false;
				} else {
					++codeSize;
					if (codeSize == maxBits)
						maxCode = maxTableSize;
					else
						maxCode = bitMask(codeSize);
				}
			}
		}
		// At EOF, write the rest of the buffer.
		if (code == endCode) {
			while (bitCount > 0) {
				addByte((byte) (accumulator & 0xFF), outs);
				accumulator >>= 8;
				bitCount -= 8;
			}
			flushBlock(outs);
		}
	}


	// mask of the lowest n bits
	final int bitMask(int code) {
		return (1 << code) - 1;
	}

}

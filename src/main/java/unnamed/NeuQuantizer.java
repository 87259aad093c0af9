/*
 * Builds a 256-colour palette from packed three-byte pixels with a self-organising network of
 * neurons. quantize runs learn, unbiasNetwork, buildIndex and getColorTable in that order, and
 * findClosest depends on buildIndex having run because it starts its search from netIndex. Each
 * neuron holds three channel values, scaled by 16 during learning, and in slot 3 it holds its
 * original index. pixelCount counts bytes, because sampling advances a byte offset and wraps at
 * pixelCount.
 */
package unnamed;

class NeuQuantizer
{

	private static final int NUM_COLORS = 256;
	private static final int NUM_NETWORK = NUM_COLORS;
	private static final int PRIME1 = 499;
	private static final int PRIME2 = 491;
	private static final int PRIME3 = 487;
	private static final int PRIME4 = 503;
	/**
	 * MIN_PIXELS is 1509. Below it, learn forces sampleFactor to 1 and steps through the bytes in
	 * order.
	 */
	private static final int MIN_PIXELS = 3 * PRIME4;
	private static final int INITIAL_RADIUS = (NUM_NETWORK / 8);
	private static final int RADIUS_BITS = 6;
	/**
	 * With RADIUS_BIAS at 64, biasRadius starts at 32 * 64 = 2048.
	 */
	private static final int RADIUS_BIAS = 1 << RADIUS_BITS;
	private static final int DECREASING_RADIUS_FACTOR = 30;
	private static final int RAD_POWER_BIAS = 1 << 8;
	private static final int INITIAL_ALPHA = 1 << 10;
	private static final int ALPHA_RADIUS_BIAS = 1 << 18;
	private static final int BIAS_SHIFT = 12;
	private static final int BETA_SHIFT = 10;
	private static final int GAMMA_SHIFT = 10;
	private static final int BETA = 64;
	private static final int BETA_GAMMA = 65536;

	/**
	 * For each green value from 0 to 255, the sorted network position where findClosest starts
	 * searching. buildIndex fills it.
	 */
	protected int[] netIndex = new int[256];
	/**
	 * contest uses bias and freq to give neurons that rarely win a better chance. freq starts at
	 * 256 for every neuron.
	 */
	protected int[] bias = new int[NUM_NETWORK];
	protected int[] freq = new int[NUM_NETWORK];
	/**
	 * Neighbour update strengths indexed by distance from the winner, sized for the initial radius
	 * of 32 and recomputed whenever the radius shrinks.
	 */
	protected int[] radPower = new int[INITIAL_RADIUS];
	protected byte[] pixels;
	protected int pixelCount;
	protected int sampleFactor;
	protected int[][] network;
	protected int alpha;


	public NeuQuantizer(byte[] pixels, int pixelCount, int sampleFactor)
	{
		this.pixels = pixels;
		this.pixelCount = pixelCount;
		this.sampleFactor = sampleFactor;

		network = new int[NUM_NETWORK][];
		for (int i = 0; i < NUM_NETWORK; i++)
		{
			network[i] = new int[4];
			int[] p = network[i];
			// Neurons start on the grey diagonal scaled by 16. Neuron 128 starts at (128 << 12) /
			// 256 = 2048 in every channel.
			int concentration = (i << 12) / NUM_NETWORK;
			p[2] = concentration;
			p[1] = concentration;
			p[0] = concentration;
			freq[i] = NUM_COLORS;
			bias[i] = 0;
		}


	}


	/**
	 * Writes the palette in original neuron order. Slot 3 keeps each neuron's original index
	 * through the sort, so neuronAt maps it back to the current position, and palette entry n
	 * matches the index findClosest returns. The result is 768 bytes, three per neuron, in channel
	 * order 0, 1, 2.
	 */
	public byte[] getColorTable()
	{
		byte[] colorTable = new byte[NUM_NETWORK * 3];
		int[] neuronAt = new int[NUM_NETWORK];
		for (int i = 0; i < NUM_NETWORK; i++)
		{
			neuronAt[network[i][3]] = i;
		}
		int k = 0;
		for (int i = 0; i < NUM_NETWORK; i++)
		{
			int j = neuronAt[i];
			colorTable[k++] = (byte) (network[j][0]);
			colorTable[k++] = (byte) (network[j][1]);
			colorTable[k++] = (byte) (network[j][2]);
		}

		return colorTable;
	}


	/**
	 * Selection-sorts neurons by channel 1 (green), which needs unbiasNetwork first so values fit
	 * netIndex's 0 to 255 range. When green changes, the previous value's entry gets the midpoint
	 * of its run, and skipped values point at the new run's start. Example: green 0 at positions 0
	 * and 1 and green 5 at position 2 give netIndex[0] = 1 and netIndex[1..4] = 2.
	 */
	public void buildIndex()
	{
		int previousCol = 0;
		int startPos = 0;

		for (int i = 0; i < NUM_NETWORK; i++)
		{
			int[] p = network[i];
			int minColor = p[1];
			int min = i;

			for (int j = i + 1; j < NUM_NETWORK; j++)
			{
				int[] q = network[j];
				if (q[1] < minColor)
				{
					minColor = q[1];
					min = j;
				}
			}

			int[] q = network[min];

			if (i != min)
			{
				int tempColor;

				tempColor = q[0];
				q[0] = p[0];
				p[0] = tempColor;

				tempColor = q[1];
				q[1] = p[1];
				p[1] = tempColor;

				tempColor = q[2];
				q[2] = p[2];
				p[2] = tempColor;

				tempColor = q[3];
				q[3] = p[3];
				p[3] = tempColor;
			}

			if (minColor != previousCol)
			{
				netIndex[previousCol] = (startPos + i) >> 1;

				for (int j = previousCol + 1; j < minColor; j++)
				{
					netIndex[j] = i;
				}
				previousCol = minColor;
				startPos = i;
			}
		}
		// Closes the last run and points every higher green value at the last position.
		netIndex[previousCol] = (startPos + (NUM_NETWORK - 1)) >> 1;
		for (int j = previousCol + 1; j < 256; j++)
			netIndex[j] = NUM_NETWORK - 1;
	}


	/**
	 * Each sample draws the biased winner from contest and pulls it and its neighbours toward the
	 * sample. Every delta samples, both the learning rate and the radius decay. alpha is
	 * (sampleFactor - 1) / 3 + 30, so sampleFactor 10 gives 33. With 300000 bytes and sampleFactor
	 * 10, samplepixels is 10000 and delta is 100, so decay happens about 100 times.
	 */
	public void learn()
	{
		int i;
		int j;

		if (pixelCount < MIN_PIXELS)
		{
			sampleFactor = 1;
		}

		alpha = ((sampleFactor) - 1) / 3 + 30;

		byte[] pixels = this.pixels;
		int pixelCount = this.pixelCount;
		int pix = 0;

		int samplepixels = pixelCount / (3 * sampleFactor);
		int delta = samplepixels / 100;


		int alphaBiasShift = INITIAL_ALPHA;
		int biasRadius = INITIAL_RADIUS * RADIUS_BIAS;

		int rad = INITIAL_RADIUS;
		for (i = 0; i < rad; i++)
			this.radPower[i] = alphaBiasShift * (((rad * rad - i * i) * RAD_POWER_BIAS) / (rad * rad));


		// Stepping by three times a prime that does not divide pixelCount spreads the samples
		// across the image. Example: 3 * 499 = 1497 bytes, unless pixelCount is a multiple of 499.
		int step;
		if (pixelCount < MIN_PIXELS)
		{
			step = 3;
		} else if ((pixelCount % PRIME1) != 0)
		{
			step = 3 * (PRIME1);
		} else if ((pixelCount % PRIME2) != 0)
		{
			step = 3 * (PRIME2);
		} else if ((pixelCount % PRIME3) != 0)
		{
			step = 3 * (PRIME3);
		} else
		{
			step = 3 * (PRIME4);
		}

		i = 0;
		while (i < samplepixels)
		{
			// Channels are shifted left by 4 to match the neurons' scale of 16.
			int b = (pixels[pix + 0] & 0xff) << 4;
			int g = (pixels[pix + 1] & 0xff) << 4;
			int r = (pixels[pix + 2] & 0xff) << 4;
			j = contest(b, g, r);

			alterSingle(alphaBiasShift, j, b, g, r);
			if (rad != 0) alterNeighbors(rad, j, b, g, r); // alter neighbours

			pix += step;
			// Wraps the byte offset back into the array, which keeps sampling going for the full
			// samplepixels count.
			if (pix >= pixelCount) pix -= pixelCount;

			i++;

			if (delta == 0) delta = 1;
			if (i % delta == 0)
			{
				// Example: biasRadius goes from 2048 to 2048 - 68 = 1980, so rad becomes 30. rad
				// drops to 0 once it would be 1 or less, which stops neighbour updates.
				alphaBiasShift -= alphaBiasShift / alpha;
				biasRadius -= biasRadius / DECREASING_RADIUS_FACTOR;
				rad = biasRadius >> RADIUS_BITS;
				if (rad <= 1) rad = 0;
				for (j = 0; j < rad; j++)
					this.radPower[j] = alphaBiasShift * (((rad * rad - j * j) * RAD_POWER_BIAS) / (rad * rad));
			}
		}

	}


	/**
	 * Returns the original index of the neuron nearest to (b, g, r) by summed absolute channel
	 * difference, searching outward from netIndex[g] in both directions. Each direction stops once
	 * its green difference alone reaches the best distance, which is valid because neurons are
	 * sorted by green. Inputs are unscaled 0 to 255 values, and the starting best of 1000 exceeds
	 * the largest possible sum, 765.
	 */
	public int findClosest(int b, int g, int r)
	{
		int i = netIndex[g];

		int j = i - 1;
		int best = -1;

		int bestd = 1000;        // biggest possible dist is 256*3
		int[] p;
		int dist, a;

		while ((i < NUM_NETWORK) || (j >= 0))
		{
			if (i < NUM_NETWORK)
			{
				p = network[i];
				dist = p[1] - g; // inx key

				if (dist >= bestd)
				{
					i = NUM_NETWORK;            // stop iter
				} else
				{
					i++;
					if (dist < 0) dist = -dist;
					a = p[0] - b;
					if (a < 0) a = -a;
					dist += a;
					if (dist < bestd)
					{
						a = p[2] - r;
						if (a < 0) a = -a;
						dist += a;
						if (dist < bestd)
						{
							bestd = dist;
							best = p[3];
						}
					}
				}
			}
			if (j >= 0)
			{
				p = network[j];
				dist = g - p[1]; // inx key - reverse dif
				if (dist >= bestd) j = -1; // stop iter
				else
				{
					j--;
					if (dist < 0) dist = -dist;
					a = p[0] - b;
					if (a < 0) a = -a;
					dist += a;
					if (dist < bestd)
					{
						a = p[2] - r;
						if (a < 0) a = -a;
						dist += a;
						if (dist < bestd)
						{
							bestd = dist;
							best = p[3];
						}
					}
				}
			}
		}
		return (best);
	}


	/**
	 * Returns the 768-byte palette. The network stays sorted and indexed, so findClosest can be
	 * called afterwards.
	 */
	public byte[] quantize()
	{
		learn();
		unbiasNetwork();
		buildIndex();
		return getColorTable();
	}


	/**
	 * Removes the scale of 16 so values return to 0 to 255, and stamps each neuron with its
	 * current position for buildIndex to carry through its swaps.
	 */
	public void unbiasNetwork()
	{
		for (int i = 0; i < NUM_NETWORK; i++)
		{
			network[i][0] >>= 4;
			network[i][1] >>= 4;
			network[i][2] >>= 4;
			network[i][3] = i;
		}
	}


	/**
	 * Pulls the neurons within rad positions on either side of winner i toward the sample, using
	 * radPower[m] for both neurons at distance m divided by 2^18. lo is clamped to -1 and hi to
	 * 256, so k stays at 0 or above and j stays below 256.
	 */
	protected void alterNeighbors(int rad, int i, int b, int g, int r)
	{
		int j, k, lo, hi, a, m;
		int[] p;

		lo = i - rad;
		if (lo < -1) lo = -1;
		hi = i + rad;
		if (hi > NUM_NETWORK) hi = NUM_NETWORK;

		j = i + 1;
		k = i - 1;
		m = 1;
		while ((j < hi) || (k > lo))
		{
			a = this.radPower[m++];
			if (j < hi)
			{
				p = network[j];
				j += 1;
				try
				{
					p[0] -= (a * (p[0] - b)) / ALPHA_RADIUS_BIAS;
					p[1] -= (a * (p[1] - g)) / ALPHA_RADIUS_BIAS;
					p[2] -= (a * (p[2] - r)) / ALPHA_RADIUS_BIAS;
				} catch (Exception e)
				{
				}
			}
			if (k > lo)
			{
				p = network[k];
				k -= 1;
				try
				{
					p[0] -= (a * (p[0] - b)) / ALPHA_RADIUS_BIAS;
					p[1] -= (a * (p[1] - g)) / ALPHA_RADIUS_BIAS;
					p[2] -= (a * (p[2] - r)) / ALPHA_RADIUS_BIAS;
				} catch (Exception e)
				{
				}
			}
		}
	}


	/**
	 * Moves the neuron by alphaBiasShift / 1024 of its distance to the sample. At the start that
	 * fraction is 1, so the first winner lands exactly on the sample.
	 */
	protected void alterSingle(int alphaBiasShift, int i, int b, int g, int r)
	{
		int[] n = network[i];
		int alphaShift = alphaBiasShift;
		n[0] -= (alphaShift * (n[0] - b)) / INITIAL_ALPHA;
		n[1] -= (alphaShift * (n[1] - g)) / INITIAL_ALPHA;
		n[2] -= (alphaShift * (n[2] - r)) / INITIAL_ALPHA;
	}


	/**
	 * Finds both the nearest neuron and the nearest one after subtracting each neuron's bias, and
	 * returns the biased winner. Each call decays every freq by 1/1024 and raises that neuron's
	 * bias by the same amount times 1024. The unbiased winner then gains 64 freq and loses 65536
	 * bias, so frequent winners get harder to pick and idle neurons easier.
	 */
	protected int contest(int b, int g, int r)
	{
		int bestd = Integer.MAX_VALUE;
		int bestBiasd = bestd;
		int bestPos = -1;
		int bestBiasPos = bestPos;
		int i;
		int j;
		int n[];
		int dist;
		int biasDist;
		int betaFreq;

		for (i = 0; i < NUM_NETWORK; i++)
		{
			n = network[i];
			dist = n[0] - b;
			if (dist < 0) dist = -dist;
			j = n[1] - g;
			if (j < 0) j = -j;
			dist += j;
			j = n[2] - r;
			if (j < 0) j = -j;
			dist += j;

			if (dist < bestd)
			{
				bestd = dist;
				bestPos = i;
			}

			// bias is stored scaled by 4096, so shifting right by 12 puts it in distance units.
			biasDist = dist - ((bias[i]) >> BIAS_SHIFT);
			if (biasDist < bestBiasd)
			{
				bestBiasd = biasDist;
				bestBiasPos = i;
			}

			betaFreq = (freq[i] >> BETA_SHIFT);
			freq[i] -= betaFreq;
			bias[i] += (betaFreq << GAMMA_SHIFT);
		}
		freq[bestPos] += BETA;
		bias[bestPos] -= BETA_GAMMA;
		return (bestBiasPos);
	}

}

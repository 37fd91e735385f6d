package unnamed;

import java.util.Arrays;
import java.util.Random;

/**
 * Holds a permutation and its inverse, so positions[order[i]] == i.
 */
public final class RandomPermutation {
    public final int[] order;
    public final int[] positions;
    public final Random random;

    public RandomPermutation() {
        this(new Random());
    }

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    /**
     * The order must hold each value from 0 to length-1 exactly once, or filling positions is out
     * of range or wrong.
     */
    public RandomPermutation(int[] order, Random random) {
        super();
        this.order = order;
        this.random = random;

        positions = new int[order.length];
        for (int i = 0; i < order.length; i++) {
            positions[order[i]] = i;
        }
    }

    /**
     * Returns a new permutation with ids base to base+numToInsert-1 placed at random positions;
     * old ids at or above base move up by numToInsert.
     */
    public final RandomPermutation withInsertions(int base, int numToInsert) {
        // Generate a random permutation of the inserted elements.
        int[] insertionPoints = new int[numToInsert];
        int[] insertions = new int[numToInsert];
        for (int i = 0; i < numToInsert; ++i) {
            insertionPoints[i] = random.nextInt(order.length + 1);
            // Inside-out Fisher-Yates shuffle that builds a uniform random order of the new ids.
            int p = random.nextInt(i + 1);
            insertions[i] = insertions[p];
            insertions[p] = base + i;
        }
        // Now we also know where the insertions points in the
        // new array are.
        Arrays.sort(insertionPoints);
        // Merge the new permutation of inserted elements
        // into the old permutation.
        int[] newOrder = new int[order.length + numToInsert];
        int insertPos = 0;
        int orderPos = 0;
        for (int i = 0; i < order.length + numToInsert; ++i) {
            // Sorted insertion points are offsets into the old order; equal points put several new
            // ids next to each other in shuffled order.
            if (insertPos < numToInsert && orderPos == insertionPoints[insertPos]) {
                newOrder[i] = insertions[insertPos];
                ++insertPos;
            } else {
                newOrder[i] = order[orderPos];
                ++orderPos;
                // Update the old ids to account for the inserted ids.
                if (newOrder[i] >= base) {
                    // Example: with base 2 and two insertions, an old id 3 becomes 5.
                    newOrder[i] += numToInsert;
                }
            }
        }
        // The child gets its own Random seeded from this one, so results can be reproduced from
        // the first seed.
        return new RandomPermutation(newOrder, new Random(random.nextLong()));
    }
}

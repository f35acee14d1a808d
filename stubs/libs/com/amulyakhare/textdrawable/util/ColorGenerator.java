// Stand-in for TextDrawable's ColorGenerator (com.amulyakhare.textdrawable.util), which no registry serves: only the members this app calls.
package com.amulyakhare.textdrawable.util;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Picks colours at random from a fixed palette.
 */
public class ColorGenerator {

    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xFFE53935, 0xFFD81B60, 0xFF8E24AA, 0xFF5E35B1, 0xFF3949AB, 0xFF1E88E5,
            0xFF039BE5, 0xFF00ACC1, 0xFF00897B, 0xFF43A047, 0xFF7CB342, 0xFFFB8C00,
            0xFFF4511E, 0xFF6D4C41, 0xFF757575, 0xFF546E7A));

    private final List<Integer> colors;
    private final Random random = new Random();

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    /**
     * Every call picks independently at random; this stub has no keyed getColor, unlike the
     * library, where the same key always gives the same colour.
     */
    public int getRandomColor() {
        return colors.get(random.nextInt(colors.size()));
    }
}

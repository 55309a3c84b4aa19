/*
 * Pins down two results of n_2: g applied to a two-element list and e applied to an empty list.
 */
package c5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @Test
    public void twoElementListKeptAndEmptyListLastIndexIsMinusOne() {
        List list = new ArrayList(Arrays.asList("a", "b"));
        // assertSame requires the very same list object back, not an equal copy.
        assertSame(list, n_2.g(list));
        assertEquals(-1, n_2.e(new ArrayList()));
    }
}

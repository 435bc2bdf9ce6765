/*
 * Checks that ResourceIds.agree and ResourceIds.cancel, read through the Robolectric application's
 * resources, resolve to the texts "Agree" and "Cancel".
 */
package com.tortafen;

import static org.junit.Assert.assertEquals;

import com.sybelix.resources.ResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {
    @Test
    public void pinnedStringIdResolvesToItsText() {
        assertEquals("Agree", RuntimeEnvironment.getApplication().getString(ResourceIds.agree));
        assertEquals("Cancel", RuntimeEnvironment.getApplication().getString(ResourceIds.cancel));
    }
}

/*
 * Reads every static int field of each nested class of R by reflection, and checks that the top
 * byte is 0x7f, that all fields in a class share bits 16 to 23 while no two classes share them,
 * that no value repeats, and that there are exactly eight classes.
 */
package com.sellerex.books22388;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void eachTypeHasItsOwnTypeByteAndNoIdRepeats() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            // Fails here on an empty class, before fields[0] would throw.
            assertTrue(type.getSimpleName(), fields.length > 0);
            // Since >>> binds tighter than &, this takes bits 16 to 23, so 0x7f030001 gives 0x03.
            int typeByte = fields[0].getInt(null) >>> 16 & 0xff;
            // put returns the previous owner, so a non-null result means an earlier class already
            // claimed this byte.
            assertNull(type.getSimpleName() + " shares its type byte", typeOwners.put(typeByte, type.getSimpleName()));
            for (Field field : fields) {
                String name = type.getSimpleName() + "." + field.getName();
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, id >>> 16 & 0xff);
                // ids spans all classes, so values must be unique across the whole set and not
                // just within one class.
                assertTrue(name + " repeats another id", ids.add(id));
            }
        }
        assertEquals(8, typeOwners.size());
    }
}

/*
 * Checks that assets exist for each entry the resources list. Each zoo string must split on # into
 * exactly three parts, with parts[1] under zooImg and parts[2] under zooVoice. Each cat and dog
 * phrase must have an mp3 named by HomePetItem.getPy under catVoice or dogVoice. AssetManager.open
 * throws for a missing file, failing the test, and a wrong part count fails with the entry as the
 * message.
 */
package com.valsavia.cad;

import static org.junit.Assert.assertEquals;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.valsavia.cad.entity.HomePetItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyZooEntryAndPetPhraseHasItsFilesInTheAssets() throws IOException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
        for (String entry : res.getStringArray(R.array.zoo)) {
            String[] parts = entry.split("#");
            assertEquals(entry, 3, parts.length);
            assets.open("zooImg/" + parts[1]).close();
            assets.open("zooVoice/" + parts[2]).close();
        }
        for (String phrase : res.getStringArray(R.array.cat_voice)) {
            assets.open("catVoice/" + HomePetItem.getPy(phrase) + ".mp3").close();
        }
        for (String phrase : res.getStringArray(R.array.dog_voice)) {
            assets.open("dogVoice/" + HomePetItem.getPy(phrase) + ".mp3").close();
        }
    }
}

/*
 * Writes five bytes and then nothing to the same temporary file and checks that
 * UriToByte.convertVideoToBytes returns exactly those bytes from its file Uri. The read must
 * neither pad nor drop bytes, and an empty file must give an empty array.
 */
package com.dratatro.newversiondownloadmodapplicattion;

import static org.junit.Assert.assertArrayEquals;

import android.net.Uri;

import com.dratatro.newversiondownloadmodapplicattion.helper.UriToByte;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UriToByteTest {

    @Test
    public void readsAFileUriWhateverItsLength() throws IOException {
        File video = File.createTempFile("video", ".mp4");
        video.deleteOnExit();
        for (byte[] content : new byte[][]{"video".getBytes("UTF-8"), new byte[0]}) {
            Files.write(video.toPath(), content);
            assertArrayEquals(content, UriToByte.convertVideoToBytes(RuntimeEnvironment.getApplication(), Uri.fromFile(video)));
        }
    }
}

package android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.beldero.base.TestApp;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;

/** The player fragment steps through the episodes of the flag being played, and stops at both ends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControllerEpisodeTest {

    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    @Test
    public void nextAndPreviousEpisodeStayWithinTheFlag() {
        PlayerController player = TestApp.playScreen(null, 0);

        PlayConfig info = new PlayConfig();
        info.name = "Title";
        info.playFlag = "B";
        info.seriesMap = new LinkedHashMap<>();
        info.seriesMap.put("A", Arrays.asList(new PlayConfig.Episode("a1", "")));
        // Episodes without an address: each load stops at the "no address" status.
        info.seriesMap.put("B", Arrays.asList(new PlayConfig.Episode("b1", ""),
                new PlayConfig.Episode("b2", ""), new PlayConfig.Episode("b3", "")));
        info.playIndex = 1;
        player.vodInfo = info;

        player.playNextEpisode();
        assertEquals(2, info.playIndex);
        assertEquals("B", info.playFlag);
        assertFalse(player.keepPosition);
        assertEquals(View.VISIBLE, player.statusText.getVisibility());

        ShadowToast.reset();
        player.playNextEpisode();
        assertEquals(2, info.playIndex);
        assertNotNull(ShadowToast.getLatestToast());

        player.playPreviousEpisode();
        player.playPreviousEpisode();
        assertEquals(0, info.playIndex);
        ShadowToast.reset();
        player.playPreviousEpisode();
        assertEquals(0, info.playIndex);
        assertNotNull(ShadowToast.getLatestToast());
    }
}

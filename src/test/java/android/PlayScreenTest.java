package android;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.beldero.player.controller.SpeedSelectListener;
import com.beldero.player.controller.VodController;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;

/** The play screen's speed pick and the video view's completion, in the player fragment. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    private PlayerController player;

    @Before
    public void setUp() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        player = new PlayerController();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        player.playerConfig = new JSONObject();
        player.controller.setPlayerConfig(player.playerConfig);
    }

    @Test
    public void speedButtonShowsTheSpeedJustPicked() {
        new SpeedSelectListener(player.controller, new OptionListDialog(player.requireContext())).onItemSelected(1.5f, 4);
        assertEquals(VodController.formatSpeed(1.5f), player.controller.speedButton.getText().toString());
    }

    @Test
    public void completedEpisodeReopensAtTheStart() throws Exception {
        // The digest's algorithm name is a hidden string (""), so Md5Utils has no digest and Hawk
        // would refuse the null key: the test hands it a digest of its own.
        MessageDigest hidden = Md5Utils.digest;
        Md5Utils.digest = MessageDigest.getInstance("SHA-256");
        try {
            player.progressKey = "episode";
            PlaybackStore.putLong(Md5Utils.stringMd5(player.progressKey), 50000L);
            player.videoView.onCompletion();
            assertEquals(0L, player.getResumePosition(player.progressKey));
        } finally {
            Md5Utils.digest = hidden;
        }
    }
}

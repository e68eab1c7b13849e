/*
 * Turns text emoticons and colon-delimited shortcodes in a SpannableStringBuilder into inline
 * images. Two static tables, filled once when the class loads, map each literal token to a
 * drawable. replaceEmoticons walks the text left to right, tries every entry of whichever entry
 * set the caller passes, and attaches an ImageSpan over the first token that matches, leaving the
 * characters themselves in place. The tables are public, mutable and shared by every caller, so an
 * entry added or removed anywhere changes what later calls match.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EmojiUtils {

    // Values are drawable resource ids
    public static final LinkedHashMap<String, Integer> emoticons = new LinkedHashMap<>();
    /**
     * Every key here begins and ends with a colon, so no shortcode is a prefix of another. For
     * example, :point_up: cannot match the start of :point_up_2:, because the character after up
     * differs (':' versus '_').
     */
    public static final LinkedHashMap<String, Integer> shortcodes = new LinkedHashMap<>();

    static {
        // Each face has a form with a hyphen nose and one without, and both map to the same
        // drawable. LinkedHashMap keeps insertion order, so with emoticons.entrySet() the short
        // form is tried first at each index; this is harmless because neither form is a prefix of
        // the other.
        emoticons.put(":)", 2131231140);
        emoticons.put(":-)", 2131231140);
        emoticons.put(":(", 2131231139);
        emoticons.put(":-(", 2131231139);
        emoticons.put(":|", 2131231138);
        emoticons.put(":-|", 2131231138);
        emoticons.put(":D", 2131231137);
        emoticons.put(":-D", 2131231137);
        emoticons.put(":O", 2131231141);
        emoticons.put(":-O", 2131231141);
        emoticons.put(";)", 2131231142);
        emoticons.put(";-)", 2131231142);
        emoticons.put(":'(", 2131231132);
        emoticons.put(":'-(", 2131231132);
        emoticons.put(":*", 2131231136);
        emoticons.put(":-*", 2131231136);
        emoticons.put("XD", 2131231135);
        emoticons.put("X-D", 2131231135);
        emoticons.put(":B", 2131231134);
        emoticons.put(":-B", 2131231134);
        // O:) starts at the O, so at that index no two-character face can match and the halo form
        // is found before the scan reaches the colon. The inner :) is then skipped along with the
        // rest of the match, so it is never matched on its own.
        emoticons.put("O:)", 2131231131);
        emoticons.put("O:-)", 2131231131);
        emoticons.put("}:)", 2131231133);
        emoticons.put("}:-)", 2131231133);

        // Keys are matched case-sensitively as exact text, so only these lowercase spellings are
        // recognised.
        shortcodes.put(":grinning:", 2131231041);
        shortcodes.put(":grimacing:", 2131231085);
        shortcodes.put(":grin:", 2131231042);
        shortcodes.put(":joy:", 2131231043);
        shortcodes.put(":smiley:", 2131231044);
        shortcodes.put(":smile:", 2131231045);
        shortcodes.put(":sweat_smile:", 2131231046);
        shortcodes.put(":laughing:", 2131231047);
        shortcodes.put(":innocent:", 2131231048);
        shortcodes.put(":wink:", 2131231050);
        shortcodes.put(":blush:", 2131231051);
        shortcodes.put(":slight_smile:", 2131231098);
        shortcodes.put(":upside_down:", 2131231099);
        shortcodes.put(":relaxed:", 2131231125);
        shortcodes.put(":yum:", 2131231052);
        shortcodes.put(":relieved:", 2131231053);
        shortcodes.put(":heart_eyes:", 2131231054);
        shortcodes.put(":kissing_heart:", 2131231065);
        shortcodes.put(":kissing:", 2131231064);
        shortcodes.put(":kissing_smiling_eyes:", 2131231066);
        shortcodes.put(":kissing_closed_eyes:", 2131231067);
        shortcodes.put(":stuck_out_tongue_winking_eye:", 2131231069);
        shortcodes.put(":stuck_out_tongue_closed_eyes:", 2131231070);
        shortcodes.put(":stuck_out_tongue:", 2131231068);
        shortcodes.put(":money_mouth:", 2131231104);
        shortcodes.put(":nerd:", 2131231106);
        shortcodes.put(":sunglasses:", 2131231055);
        shortcodes.put(":hugging:", 2131231110);
        shortcodes.put(":smirk:", 2131231056);
        shortcodes.put(":no_mouth:", 2131231095);
        shortcodes.put(":neutral_face:", 2131231057);
        shortcodes.put(":expressionless:", 2131231058);
        shortcodes.put(":unamused:", 2131231059);
        shortcodes.put(":rolling_eyes:", 2131231100);
        shortcodes.put(":thinking:", 2131231107);
        shortcodes.put(":flushed:", 2131231092);
        shortcodes.put(":disappointed:", 2131231071);
        shortcodes.put(":worried:", 2131231072);
        shortcodes.put(":angry:", 2131231073);
        shortcodes.put(":rage:", 2131231074);
        shortcodes.put(":pensive:", 2131231061);
        shortcodes.put(":confused:", 2131231062);
        shortcodes.put(":slight_frown:", 2131231097);
        shortcodes.put(":frowning2:", 2131231124);
        shortcodes.put(":persevere:", 2131231076);
        shortcodes.put(":confounded:", 2131231063);
        shortcodes.put(":tired_face:", 2131231084);
        shortcodes.put(":weary:", 2131231082);
        shortcodes.put(":triumph:", 2131231077);
        shortcodes.put(":open_mouth:", 2131231087);
        shortcodes.put(":scream:", 2131231090);
        shortcodes.put(":fearful:", 2131231081);
        shortcodes.put(":cold_sweat:", 2131231089);
        shortcodes.put(":hushed:", 2131231088);
        shortcodes.put(":frowning:", 2131231079);
        shortcodes.put(":anguished:", 2131231080);
        shortcodes.put(":cry:", 2131231075);
        shortcodes.put(":disappointed_relieved:", 2131231078);
        shortcodes.put(":sleepy:", 2131231083);
        shortcodes.put(":sweat:", 2131231060);
        shortcodes.put(":sob:", 2131231086);
        shortcodes.put(":dizzy_face:", 2131231094);
        shortcodes.put(":astonished:", 2131231091);
        shortcodes.put(":zipper_mouth:", 2131231103);
        shortcodes.put(":mask:", 2131231096);
        shortcodes.put(":thermometer_face:", 2131231105);
        shortcodes.put(":head_bandage:", 2131231108);
        shortcodes.put(":nauseated_face:", 2131231118);
        shortcodes.put(":rofl:", 2131231119);
        shortcodes.put(":drooling_face:", 2131231120);
        shortcodes.put(":lying_face:", 2131231121);
        shortcodes.put(":sneezing_face:", 2131231122);
        shortcodes.put(":sleeping:", 2131231093);
        shortcodes.put(":zzz:", 2131231035);
        shortcodes.put(":kiss:", 2131231034);
        shortcodes.put(":poop:", 2131231036);
        shortcodes.put(":smiling_imp:", 2131231049);
        shortcodes.put(":imp:", 2131231032);
        shortcodes.put(":japanese_ogre:", 2131231028);
        shortcodes.put(":japanese_goblin:", 2131231029);
        shortcodes.put(":skull:", 2131231033);
        shortcodes.put(":ghost:", 2131231030);
        shortcodes.put(":alien:", 2131231031);
        shortcodes.put(":robot:", 2131231109);
        shortcodes.put(":raised_hands:", 2131231101);
        shortcodes.put(":clap:", 2131231026);
        shortcodes.put(":wave:", 2131231022);
        shortcodes.put(":thumbsup:", 2131231024);
        shortcodes.put(":thumbsdown:", 2131231025);
        shortcodes.put(":punch:", 2131231021);
        shortcodes.put(":fist:", 2131231126);
        shortcodes.put(":v:", 2131231128);
        shortcodes.put(":ok_hand:", 2131231023);
        shortcodes.put(":raised_hand:", 2131231127);
        shortcodes.put(":open_hands:", 2131231027);
        shortcodes.put(":muscle:", 2131231037);
        shortcodes.put(":pray:", 2131231102);
        shortcodes.put(":point_up:", 2131231123);
        shortcodes.put(":point_up_2:", 2131231017);
        shortcodes.put(":point_down:", 2131231018);
        shortcodes.put(":point_left:", 2131231019);
        shortcodes.put(":point_right:", 2131231020);
        shortcodes.put(":middle_finger:", 2131231039);
        shortcodes.put(":hand_splayed:", 2131231038);
        shortcodes.put(":metal:", 2131231111);
        shortcodes.put(":vulcan:", 2131231040);
        shortcodes.put(":call_me:", 2131231112);
        shortcodes.put(":raised_back_of_hand:", 2131231113);
        shortcodes.put(":left_facing_fist:", 2131231114);
        shortcodes.put(":right_facing_fist:", 2131231115);
        shortcodes.put(":handshake:", 2131231116);
        shortcodes.put(":fingers_crossed:", 2131231117);
    }

    /**
     * At each start index the entries are tried in the set's iteration order, and the first
     * matching key wins, not the longest. Matching ignores word boundaries, so XD inside XDR also
     * becomes an image. Only spans are added and the text length never changes, so indices stay
     * valid across matches. An empty builder returns with nothing changed.
     */
    public static void replaceEmoticons(Context context, SpannableStringBuilder ssb, Set<Map.Entry<String, Integer>> emoticonsEntriesSet) {
        for (int i=0; i<ssb.length(); i++) {
            for (Map.Entry<String, Integer> entry : emoticonsEntriesSet) {
                int length = entry.getKey().length();
                // A key that would run past the end of the text is skipped rather than sliced,
                // which keeps subSequence within bounds.
                if(i + length <= ssb.length()) {
                    if (ssb.subSequence(i, i + length).toString().equals(entry.getKey())) {
                        // Each match gets a new ImageSpan. EXCLUSIVE_EXCLUSIVE keeps text inserted
                        // later at either edge outside the image.
                        ssb.setSpan(new ImageSpan(context, entry.getValue()), i, i + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // skip past the matched text
                        i += length -1;
                        // In "hi :-) ok" the match at index 3 has length 3, so i becomes 5 and the
                        // loop's i++ resumes at 6, just after ')'. Breaking stops any other key
                        // from being tried at the old index.
                        break;
                    }
                }
            }
        }
    }
}

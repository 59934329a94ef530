// Backend stand-in, area ChatSettings: a store's quick phrases, kept in State as the app sends them
// (AddKjdyReqBean, JSON) and listed back oldest first as StoreMessageBean (the sent `auto` comes
// back as `isAuto`).
package standin;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/**
 * Both routes share State.phrases, keyed by store id. Adding rejects a blank message and appends a
 * Phrase numbered from State.nextPhraseId, and listing an unknown store answers an empty list.
 */
public class ChatSettings {

    /** AddKjdyReqBean as sent. */
    static class PhraseRequest {
        int auto;
        String message;
        int storeId;
    }

    /** StoreMessageBean. */
    static class Phrase {
        String createTime;
        int id;
        int isAuto;
        String message;
        int storeId;
    }

    static void register(Backend b) {
        State s = b.state();
        b.route("/store-service/storeMessage/addStoreMessage", r -> {
            PhraseRequest sent = r.json(PhraseRequest.class);
            if (sent.message == null || sent.message.trim().isEmpty()) {
                return Backend.fail(400, "短语内容不能为空");
            }
            Phrase p = new Phrase();
            p.createTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            p.id = s.nextPhraseId++;
            p.isAuto = sent.auto;
            p.message = sent.message;
            p.storeId = sent.storeId;
            s.phrases.computeIfAbsent(sent.storeId, k -> new ArrayList<>()).add(p);
            return Backend.ok("");
        });
        b.route("/store-service/storeMessage/findStoreMessageList",
                r -> Backend.ok(s.phrases.getOrDefault(r.intParam("storeId", -1), new ArrayList<>())));
    }
}

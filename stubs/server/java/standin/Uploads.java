// Backend stand-in, area Uploads: image and video uploads; each answers the URL the file is served
// back from (GET /files/..., in Backend).
package standin;

public class Uploads {

    static void register(Backend b) {
        b.route("/consumer-service/userProfile/uploadImage", r -> store(b, r.part("file")));
        b.route("/consumer-service/userProfile/uploadVideo", r -> store(b, r.part("imgFile")));
    }

    static Object store(Backend b, Request.Part part) {
        if (part == null || part.bytes.length == 0) {
            return Backend.fail(400, "未收到文件");
        }
        return Backend.ok(b.saveFile(part.filename, part.bytes));
    }
}

package backend;

import static backend.Server.fail;
import static backend.Server.obj;
import static backend.Server.reply;

/**
 * Stands in for the app server's picture uploads (general upload and avatar) and the picture host that serves them
 * back under ConstantUrl.IMG_URL() + the picture's url.
 */
public class UploadApi {

    static void register(Server s) {
        s.route("/app/utils/upload_pic", req -> upload(req, false));
        s.route("/app/user/avatar", req -> upload(req, true));
        s.prefix("/upload/", req -> {
            Store.Upload up = req.store.uploadByUrl(req.path);
            return up == null ? null : new Server.Raw(up.contentType, up.bytes);
        });
    }

    /** Multipart, the first file part is kept; data.picture = {id, url}. The avatar also becomes the user's. */
    private static Object upload(Server.Request req, boolean avatar) {
        Store.User u = req.user();
        if (req.file() == null) {
            return fail(1, "请选择图片");
        }
        Store.Upload up = req.store.addUpload(req.file(), u);
        if (avatar) {
            u.profile.addProperty("avatar_id", up.id);
            u.profile.addProperty("avatar_url", up.url);
        }
        return reply(0, "上传成功", obj("picture", obj("id", up.id, "url", up.url)));
    }
}

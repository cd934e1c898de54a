/*
 * Answers the share web API. getFileList lists one folder, download returns one file and login
 * checks an account, and both path calls go through resolve. resolve turns the client's path into
 * a canonical file and returns null when that file is not under the canonical shared root. List
 * entries carry their path relative to that root, which is the form download expects back as
 * rootPath.
 */
package com.jz.experiment.module.share.controller;

import com.anitoa.util.AnitoaLogUtil;
import com.jz.experiment.App;
import com.jz.experiment.module.settings.utils.UserManageUtil;
import com.jz.experiment.module.share.model.FileInfo;
import com.yanzhenjie.andserver.error.BasicException;
import com.yanzhenjie.andserver.error.NotFoundException;
import com.yanzhenjie.andserver.framework.body.FileBody;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The shared files: everything under the app's data folder (reports, exports), listed from the
 * report folder by default; rootPath is a path below that folder and cannot leave it. Login
 * checks the app's user table.
 */
public class FileManagerController {

    private static File root() {
        return new File(AnitoaLogUtil.REPPORT).getParentFile();
    }

    /** The file at rootPath below the shared folder (the report folder when empty); null outside it. */
    private static File resolve(String rootPath) throws IOException {
        File root = root().getCanonicalFile();
        File file = rootPath.isEmpty() ? new File(AnitoaLogUtil.REPPORT) : new File(root, rootPath);
        file = file.getCanonicalFile();
        // Canonical paths have ".." and links resolved, so "report/../../x" ends up outside the
        // root and yields null.
        return file.getPath().startsWith(root.getPath()) ? file : null;
    }

    public List<FileInfo> getFileList(String rootPath) throws IOException {
        File dir = resolve(rootPath);
        // A null, missing or plain-file dir leaves files null, and the list comes back empty
        // rather than failing.
        File[] files = dir == null ? null : dir.listFiles();
        List<FileInfo> list = new ArrayList<>();
        String root = root().getCanonicalPath();
        for (int i = 0; files != null && i < files.length; i++) {
            File f = files[i].getCanonicalFile();
            // Cutting the root's length plus one drops the root and its separator. A root of
            // /a/data and a file /a/data/report/r.pdf give report/r.pdf.
            list.add(new FileInfo(f.getName(), f.getPath().substring(root.length() + 1), f.length(), f.lastModified(), f.isDirectory()));
        }
        return list;
    }

    public String login(HttpRequest request, HttpResponse response, String account, String password) {
        if (!UserManageUtil.passwordMatches(App.getInstance().getContentResolver(), account, password)) {
            // A wrong pair becomes HTTP 401. On success the account name itself is the response.
            throw new BasicException(HttpResponse.SC_UNAUTHORIZED, "Wrong account or password");
        }
        return account;
    }

    public ResponseBody download(HttpResponse response, String rootPath) throws IOException {
        File file = resolve(rootPath);
        if (file == null || !file.isFile()) {
            throw new NotFoundException(rootPath);
        }
        // URLEncoder writes a space as "+" and a literal plus as %2B, so replacing "+" touches
        // only spaces: "my report.pdf" is sent as my%20report.pdf.
        response.setHeader("Content-Disposition", "attachment;filename=" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20"));
        return new FileBody(file);
    }
}

/*
 * JSON message converter for the server. Outgoing handler results are wrapped by
 * JsonUtils.successfulJson into a JSON body, and incoming bodies are read as text and parsed into
 * the requested type.
 */
package com.jz.experiment.module.share.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jz.experiment.module.share.util.JsonUtils;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.body.JsonBody;
import com.yanzhenjie.andserver.http.ResponseBody;
import com.yanzhenjie.andserver.util.IOUtils;
import com.yanzhenjie.andserver.util.MediaType;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

/**
 * <pre>
 *     desc  : 消息转换器
 * </pre>
 */
public class AppMessageConverter implements MessageConverter {

    /**
     * Every output, whatever the contentType, is wrapped in the same success envelope.
     */
    @Override
    public ResponseBody convert(@NonNull Object output, @Nullable MediaType contentType) {


        //在这里包装成通用格式
        return new JsonBody(JsonUtils.successfulJson(output));
    }

    @Nullable
    @Override
    public <T> T convert(@NonNull InputStream source, @Nullable MediaType contentType, Type type) throws IOException {
        // Uses the request charset when one is declared, so application/json;charset=UTF-8 is
        // decoded as UTF-8; without one, the single-argument IOUtils.toString is used.
        Charset charset = contentType == null ? null : contentType.getCharset();
        if (charset == null) {
            return JsonUtils.parseJson(IOUtils.toString(source),type);
        }else {
            return JsonUtils.parseJson(IOUtils.toString(source,charset),type);
        }



    }
}

package com.lorlaro.health.modules.main.beans;

import java.util.List;

/**
 * The emoji table read from the assets: face.get(0) holds the Chinese names and face.get(1) the
 * file names at matching indices.
 */
public class FaceMapperBean {
    public List<List<String>> face;
}

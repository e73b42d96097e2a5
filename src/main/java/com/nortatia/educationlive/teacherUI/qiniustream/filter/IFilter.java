/*
 * Contract for a filter that draws an input texture with given matrix and coordinate buffers,
 * takes a texture size, releases its program and reports its texture target.
 */
package com.nortatia.educationlive.teacherUI.qiniustream.filter;

import java.nio.FloatBuffer;

public interface IFilter {
    void onDraw(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexStride, int inTexId, int texType, FloatBuffer texCoordBuffer, int texCoordStride, int texCoordOffset);

    void setTextureSize(int width, int height);

    void releaseProgram();

    int getTextureTarget();
}

/*
 * Declares, without implementing them, the steps of an OpenGL drawing filter: creating a shader
 * program, looking up its values, binding the matrix, vertex and texture-coordinate buffers and an
 * input texture, drawing arrays, then unbinding and leaving the program.
 */
package com.nortatia.educationlive.teacherUI.qiniustream.filter;

import android.content.Context;

import java.nio.FloatBuffer;

public abstract class AbstractFilter {

    abstract protected int createProgram(Context context);

    abstract protected void getGLSLValues();

    abstract protected void bindGLSLValues(float[] mvpMatrix, FloatBuffer vertexBuffer, int coordsPerVertex, int vertexStride, FloatBuffer texCoordBuffer, int texCoordStride);

    abstract protected void unbindGLSLValues();

    abstract protected void bindTexture(int inTexId);

    abstract protected void unbindTexture();

    abstract protected void useProgram();

    abstract protected void disuseProgram();

    abstract protected void drawArrays(int mode, int count);
}

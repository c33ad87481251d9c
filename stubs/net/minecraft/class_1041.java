// Stand-in for Minecraft's window: a GLFW window with a current OpenGL context.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;

import org.lwjgl.opengl.GL;

public class class_1041 {
    private final long handle;
    private final int[] width = new int[1], height = new int[1];

    public class_1041() {
        // The result is unchecked, while the game stops when GLFW fails to start.
        glfwInit();
        handle = glfwCreateWindow(854, 480, "Minecraft", 0, 0);
        glfwMakeContextCurrent(handle);
        GL.createCapabilities();
    }

    public int method_4480() {
        glfwGetFramebufferSize(handle, width, height);
        return width[0];
    }

    public int method_4507() {
        glfwGetFramebufferSize(handle, width, height);
        return height[0];
    }

    public void swapBuffers() {
        glfwSwapBuffers(handle);
        glfwPollEvents();
    }

    public void close() {
        glfwDestroyWindow(handle);
        glfwTerminate();
    }
}

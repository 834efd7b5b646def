package fr.evvibex.ndkmain;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's OpenGL ES under Robolectric, which has none: glGenTextures hands out
 * increasing texture ids and every other call does nothing.
 */
public final class StubGL10 {
	private StubGL10() {
	}

	public static GL10 create() {
		int[] lastId = {0};
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] ids = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							ids[(Integer) args[2] + i] = ++lastId[0];
						}
					}
					return null;
				});
	}
}

// Stand-in for Minecraft's MultiBufferSource: where draws go; here each draw is kept as a line of text.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
	class BufferSource implements MultiBufferSource {
		public final List<String> draws = new ArrayList<>();
	}
}

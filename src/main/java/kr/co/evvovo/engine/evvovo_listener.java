/*
 * Callbacks for reporting a finished route search and for loading, playing and adjusting the
 * volume of sounds.
 */
package kr.co.evvovo.engine;

public interface evvovo_listener {
	public boolean RouteSearchFinished();

	public boolean SNDfileLoad(String filename);

	public void SNDplayer_Play(String filename);

	public void SNDplayer_SetVolume(int volume);

	public int SNDplayer_GetVolume();

}

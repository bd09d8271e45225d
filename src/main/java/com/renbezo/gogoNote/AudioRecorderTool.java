/*
 * Records microphone audio as PCM, plays it back, and stores it in files as gzip-compressed bytes.
 * One shared instance from getInstance owns an AudioRecord and an AudioTrack. Both are built with
 * the same sample rate, channel setting, encoding and buffer size, so recorded bytes can be played
 * back unchanged. Recording and playback run on RecordingThread and PlaybackThread, which are
 * handed this object. saveRecordData and readRecodData are inverses of each other. release stops
 * and frees everything and clears the shared instance.
 */
package com.renbezo.gogoNote;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class AudioRecorderTool {
	/**
	 * Shared instance; null until the first getInstance call, and null again after release.
	 */
	private static AudioRecorderTool instance;

	/**
	 * Longest recording length in milliseconds, chosen together with the sample rate in the
	 * constructor.
	 */
	private int maxAudioDuration;
	
	ByteArrayOutputStream recordedData;
	/**
	 * Static, so each construction overwrites it; the same size is passed to both the recorder and
	 * the track.
	 */
	static int bufferSize;
	AudioRecord audioRecord;
	AudioTrack audioTrack;
	static String TAG = "AudioRecord";
	/**
	 * Guards startRecording against starting a second recording thread; stopRecording clears it.
	 */
	boolean isRecording;

	private AudioRecorderTool() {
		// The starting 22050 Hz and 60 seconds are overwritten in every branch below. Rates are
		// tried from lowest to highest, and a higher rate gets a shorter limit: 11025 Hz allows 60
		// s, 22050 Hz allows 30 s and 44100 Hz allows 20 s. For example, a device that rejects
		// 11025 but accepts 22050 ends with frequency 22050 and maxAudioDuration 30000.
		int frequency = 22050;  
		maxAudioDuration = 60*1000;// 60秒
		if (!isSampleRateSupported(11025)) {
			Log.d("Audio", "unSupport 11025");
			if (isSampleRateSupported(22050)) {
				Log.d("Audio", "support 22050");
				maxAudioDuration = 30*1000; // 30 秒
				frequency = 22050;
			} else {
				Log.d("Audio", "using 44100");
				maxAudioDuration = 20*1000; // 20 秒
				frequency = 44100;				
			}
		} else {
			frequency = 11025;
		}
		int channelConfiguration = 2;// mono
		int audioEncoding = 2;// PCM 16 bit
	    // The minimum size comes from AudioTrack and is also used for AudioRecord, so both objects
	    // share one buffer size.
	    bufferSize = AudioTrack.getMinBufferSize(frequency,  
                channelConfiguration, audioEncoding);  
		
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,  
				frequency, channelConfiguration, audioEncoding,  
                bufferSize);  
		
	    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency,  
                channelConfiguration, audioEncoding, bufferSize,  
                AudioTrack.MODE_STREAM); 
	    // The listener is given this object, so playback position events can reach the tool.
	    audioTrack.setPlaybackPositionUpdateListener(new PlaybackPositionListener(this));
	}
	
	/**
	 * Probes a rate by building a temporary mono 16-bit AudioRecord and checking whether it
	 * reached STATE_INITIALIZED. The recorder is released on both paths, so the probe holds no
	 * recorder afterwards.
	 */
	private static boolean isSampleRateSupported(int sampleRate) {
		int bufferSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
			recorder.release();
			return true;			
		} else {
			recorder.release();
			return false;
		}
	}
	
	/**
	 * Creates the instance lazily; the first call, and the first call after release, runs the
	 * sample-rate probes.
	 */
	public static AudioRecorderTool getInstance() {
		if (instance == null) {
			instance = new AudioRecorderTool();
		}
		return instance;
	}

	public int getMaxSupportAudioDuration() {
		return maxAudioDuration;		
	}

	/**
	 * Returns a fresh copy of the bytes recorded so far, or null when no buffer exists yet.
	 */
	public byte[] getRecordingData() {
		if (recordedData == null)
			return null;
		return recordedData.toByteArray();
	}

	public boolean isInitalized_AudioRecord() {
		return audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
	}
	
	public boolean isInitalized_AudioTracker() {
		return audioTrack.getState() == AudioTrack.STATE_INITIALIZED;
	}
	
	/**
	 * Returns at once; playback runs on a new PlaybackThread that is given this tool, the listener
	 * and the bytes.
	 */
	public void playAudioDataByTrack(byte[] audioData, int pos, OnStartedAudioTrackListener tackListener) {	
		PlaybackThread t = new PlaybackThread(this, tackListener, audioData);
		t.start();
	}
	
	public void playRecordingAudio() {
		// Passes whatever getRecordingData returns, which is null when nothing has been recorded,
		// and no listener.
		playAudioDataByTrack(getRecordingData(), 0, null);
		
	}
	 /**
	  * Reads a file written by saveRecordData. It gunzips the data in 4096-byte chunks until read
	  * returns no more data, then closes both the gzip stream and the caller's stream. It returns
	  * the raw audio bytes.
	  */
	 public byte[] readRecodData(FileInputStream fileInputStream) throws IOException
	  {
		 int c=0;
		 byte[] buf=new byte[4096];
		 ByteArrayOutputStream rawRecordData = new ByteArrayOutputStream();
		GZIPInputStream zipin = new GZIPInputStream(fileInputStream);   
		 
		 do
		{
			c=zipin.read(buf);
			if (c>0) {
				rawRecordData.write(buf,0,c);
				
			}
			
		}while(c>0);
		 zipin.close();
		 fileInputStream.close();
		 byte[] audioBytes = rawRecordData.toByteArray();
		 Log.d(TAG, "readRecodData size=" + audioBytes.length);
        return audioBytes;
         
    }
	/**
	 * Stops recording and playback first, so nothing is still running on the recorder and track
	 * when they are freed. The fields are then nulled, so this instance must not be used again.
	 * Clearing instance makes the next getInstance build a new tool with fresh probes.
	 */
	public void release() {		
		stopRecording();
		stopPlayRecordingAudio();				
		
		audioRecord.release();				
		audioRecord = null;
		
		audioTrack.release();
		audioTrack = null;
		
		if(recordedData != null) {
			
			try {
				recordedData.close();
			} catch (IOException e) {				
				e.printStackTrace();
			}
			recordedData = null;
		}
		
		AudioRecorderTool.instance = null;		
	}

	 /**
	  * Gzips the whole recording into outStream and closes it; recordedData must be non-null. The
	  * output format is what readRecodData expects.
	  */
	 public void saveRecordData(FileOutputStream outStream) throws IOException
	  {
		 
		byte[] buf = recordedData.toByteArray();
		 
			GZIPOutputStream zipos = new GZIPOutputStream(outStream);     
		Log.d(TAG, "saveRecordData size=" + buf.length);
		zipos.write(buf);
        zipos.flush();
        zipos.close();
        outStream.close();
    }	

	/**
	 * isRecording is set before the thread starts, so a second call made meanwhile is ignored.
	 */
	public void startRecording(OnStartedRecordingTrackListener recordingListener) {		
		if(!isRecording) {
			isRecording = true;
			RecordingThread rc = new RecordingThread(this, recordingListener);
			rc.start();
		}	
	}

	public void stopPlayRecordingAudio() {
		audioTrack.stop();		
	}

	/**
	 * Stops the recorder and clears the flag, so startRecording can start a new thread later.
	 */
	public void stopRecording() {
		 isRecording = false;
		 audioRecord.stop();	
	}
	
	/**
	 * Only measures compression: it gzips the recording in memory and logs the raw and compressed
	 * sizes; nothing is stored.
	 */
	public void testGZIP() {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] rawRecordData = recordedData.toByteArray();
		try {
			GZIPOutputStream out= new GZIPOutputStream(bos);
			out.write(rawRecordData);
			out.flush();
			out.close();
			int zipedSize = bos.size();
			Log.d(TAG, "gzip oldsize=" + rawRecordData.length + " zipedData.size="+ zipedSize);
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}

}

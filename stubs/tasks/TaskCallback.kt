// Stands for a library internal (an unidentified library callback type that com.applovin.exoplayer2.h.l0_2 declares) that no job reaches.
package tasks

interface TaskCallback

/**
 * Cycles through a fixed-length list of tile numbers, returning each tile a set number of times
 * before moving on and wrapping to the first slot after the last. addTile fills a slot and its
 * repeat count, clamped to at least 1. reset must run before getNextTile so the countdown starts
 * at the first slot's count. A negative sequence number is stored as its absolute value.
 */
public class TileSequence{
    private int[] m_tiles;
    private int[] m_s;
    private int m_index=0;
    private int m_Count=0;
    private int m_sequenceNumber;
    private int m_sequenceLength;

    public TileSequence(int index, int length){
        m_sequenceNumber = index;
        if(m_sequenceNumber < 0)
            m_sequenceNumber *= -1;
         m_sequenceLength = length;
        m_tiles = new int[m_sequenceLength];
        m_s = new int[m_sequenceLength];   
    }
    public void addTile(int tileIndex, int tileNumber, int tilePairCount){
        if(tileIndex < m_sequenceLength){
            m_tiles[tileIndex] = tileNumber;
            m_s[tileIndex] = (tilePairCount < 1 ) ? 1: tilePairCount;
        }
    }
    public void reset(){
        m_index = 0;
        m_Count = m_s[0];
    }
    public int getNextTile(){
        int next = m_tiles[m_index];
        // Example: tiles {7,9} with counts {2,1} yield 7, 7, 9, 7, 7, 9, and so on.
        m_Count--;
        if(m_Count == 0){
            m_index = (m_index < m_sequenceLength-1) ? m_index+1 : 0;
            m_Count=m_s[m_index];
        }
        return next;
    }
    public int getSequenceNumber(){
        return m_sequenceNumber;
    }
}

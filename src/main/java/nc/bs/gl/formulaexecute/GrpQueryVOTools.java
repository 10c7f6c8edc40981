/*
 * Collects GlQueryVO objects into groups held in two index-aligned lists: aryListKeyQryvo keeps
 * each group's first VO as its representative, and aryListGrpQryVOs keeps a Vector of that group's
 * members at the same index. groupQueryVOs puts each VO into the first group whose representative
 * GlQueryVOTools.isQryGrpMatched accepts, or opens a new group at the end, and the lists carry
 * over between calls. getFinalQueryvo then merges one group's Vector into a single query over all
 * its subjects.
 */
package nc.bs.gl.formulaexecute;

import java.util.ArrayList;
import java.util.Vector;

import nc.vo.gl.transfer.GlQueryVOTools;
import nc.vo.glcom.balance.GlQueryVO;

/**
 *
 * 按照GlQueryVO分组的工具类
 *
 */


public class GrpQueryVOTools {

    private ArrayList aryListKeyQryvo=new ArrayList();
    private ArrayList aryListGrpQryVOs=new ArrayList();

    public GrpQueryVOTools() {
        super();
    }


    public ArrayList getAryListGrpQryVOs(){
        return aryListGrpQryVOs;
    }
    public ArrayList getAryListKeyQryvo(){
        return aryListKeyQryvo;
    }
    /**
     * 将同组的查询条件合并。
     * 各GlQueryVO的第一个科目合并到第一个GlQueryVO的副本中返回。
     * @param vQryVOs 同组的GlQueryVO
     */

     public GlQueryVO getFinalQueryvo(Vector vQryVOs){
        if(vQryVOs==null||vQryVOs.size()==0){
            return null;
        }
        GlQueryVO finalQeuryvo=null;
        
        //将GlQueryVO 中的科目取出来合并到一个GlQueryVO中。
        //只对科目主键和科目编码两个数组属性作出处理。
        String[] pk_accsubjs=new String[vQryVOs.size()];
        String[] subjcodes=new String[vQryVOs.size()];
        
        // Only each VO's first subject key and code are taken; VOs whose first subjects are a, b
        // and c give a clone of the first VO with subjects {a, b, c}.
        for(int i=0;i<pk_accsubjs.length;i++){
            pk_accsubjs[i]=((GlQueryVO)vQryVOs.elementAt(i)).getPk_accsubj()[0];
            subjcodes[i]=((GlQueryVO)vQryVOs.elementAt(i)).getSubjCodes()[0];
        }
        finalQeuryvo=(GlQueryVO)(((GlQueryVO)vQryVOs.elementAt(0)).clone()) ;
        finalQeuryvo.setPk_accsubj(pk_accsubjs);
        finalQeuryvo.setSubjCodes(subjcodes);
        return finalQeuryvo;
}

    public int  getQryKeyLocation(GlQueryVO queryvo){
        if(getAryListKeyQryvo().size()<=0) return -1;
        
        // Linear scan returning the first matching group index, or -1 when none matches.
        for(int i=0;i<getAryListKeyQryvo().size();i++){
            if(GlQueryVOTools.isQryGrpMatched(queryvo,(GlQueryVO)getAryListKeyQryvo().get(i))){
                return i;    
            }
        }
       return -1;    
    }
    /**
     * 对每笔GlQueryVO进行分组。
     * 分组GlQueryVO的key 保存到aryListKeyQryvo中，分组结果保存到aryListGrpQryVOs中。
     * @param queryvos GlQueryVO[]
     */
     public void groupQueryVOs(GlQueryVO[] queryvos){
        
        if(queryvos==null||queryvos.length==0) return;
        
        for(int i=0;i<queryvos.length;i++){
            // If the first VO matches a group left from an earlier call, it goes to the join
            // branch instead.
            if(i==0&&this.getQryKeyLocation(queryvos[0])<0){//处理第一笔。

                getAryListKeyQryvo().add(queryvos[0]);//将第一个GlQueryVO作为一个组的Key。
                Vector v=new Vector();
                v.addElement(queryvos[0]);//将第一个GlQueryVO作为一个组的第一笔。
                getAryListGrpQryVOs().add(v);

            }else if(this.getQryKeyLocation(queryvos[i])>=0){//查找能否归到已有的组中
                //归入已有的组
                int loc=this.getQryKeyLocation(queryvos[i]);
                Vector v=(Vector)getAryListGrpQryVOs().get(loc)  ;
                (v).addElement(queryvos[i]);

            }else{//将新增一组GLQueryVO排列在查询vo集合的最后。
                getAryListKeyQryvo().add(queryvos[i]);
                Vector v=new Vector();
                v.addElement(queryvos[i]);
                getAryListGrpQryVOs().add(v);
            }
        }

    }



    /**
     * Replacing one list without the other breaks the index alignment between keys and groups.
     */
    public void setAryListGrpQryVOs(ArrayList newAryListGrpQryVOs) {
        aryListGrpQryVOs = newAryListGrpQryVOs;
    }
    public void setAryListKeyQryvo(ArrayList newAryListKeyQryvo) {
        aryListKeyQryvo = newAryListKeyQryvo;
    }
}
